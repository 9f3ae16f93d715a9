/*
 * Compares the current local date with a licence window and throws AbortException when the date
 * falls outside it; with unlimited set, the check always passes.
 */
package com.brimeto.fsr;

import com.brimeto.fsr.exception.AbortException;
import com.brimeto.fsr.log.FSRServiceLogger;

import java.util.Calendar;

/**
 * ライセンス情報を保持し、現在のライセンス情報の有効性を判定する。
 */
class LicenceValidator {
    /**
     * When true, the window is ignored; the fields are public, so callers can change them before
     * checkLicence.
     */
    public boolean unlimited = true;
    public int startDate = 20101215;
    public int endDate   = 20110331;

    /**
     * ライセンスが有効かチェックする。
     *
     * @param logger ログ出力用のロガー
     *
     * @throws AbortException ライセンス違反を検出した場合
     */
    public final void checkLicence(final FSRServiceLogger logger)
            throws AbortException {
        // ====================================================================
        // ライセンスの有効期間判定
        // ====================================================================

        Calendar cal = Calendar.getInstance();      // 現在日時の取得
        // Encodes today as a yyyymmdd integer. Calendar.MONTH starts at zero, hence the +1, and
        // the fixed digit positions make numeric comparison follow date order.
        int cur = cal.get(Calendar.YEAR) * 100 * 100 +
            (cal.get(Calendar.MONTH) + 1) * 100 + cal.get(Calendar.DATE);

        boolean invalid = true;
        if ((this.unlimited)
            || ((this.startDate <= cur) && (cur <= this.endDate)))
        {
            invalid = false;
        }

        // The window and today's value are logged as a warning before the throw.
        if (invalid) {
            logger.w(new StringBuilder()
                .append("licence is expired.(")
                .append(this.startDate)
                .append("-")
                .append(this.endDate)
                .append(":")
                .append(cur)
                .append(")")
                .toString()
            );
            throw new AbortException(null);
        }
    }
}
