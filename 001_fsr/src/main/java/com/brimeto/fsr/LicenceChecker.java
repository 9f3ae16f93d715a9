package com.brimeto.fsr;

import com.brimeto.fsr.exception.AbortException;
import com.brimeto.fsr.log.LoggerIf;

import java.util.Calendar;

/**
 * Checks the current date against the licence period.
 */
class LicenceChecker {
	
	/** When true, the period is not checked. */
	public boolean enabled = true;
	
	/** First valid day (yyyymmdd) */
	public int startDate = 20101215;
	
	/** Last valid day (yyyymmdd) */
	public int endDate = 20110331;

	/**
	 * @param logger
	 * @throws AbortException if today is outside the licence period
	 */
	public final void checkExpiry(LoggerIf logger) throws AbortException {
		int today;
		int year, month, day;
		
		Calendar calendar = Calendar.getInstance();
		year = calendar.get(Calendar.YEAR);
		// Calendar.MONTH counts from zero, hence the +1.
		month = calendar.get(Calendar.MONTH)+1;
		day = calendar.get(Calendar.DAY_OF_MONTH);
		
		// Packing as yyyymmdd makes integer order match calendar order. For example, month 3 and
		// day 7 add 307 to year times 10000.
		today = (year * 100 * 100) + (month * 100) + (day);
		// The period is checked only when enabled is false. Outside it, AbortException is thrown
		// with a null argument.
		if (!this.enabled) {
			if (!((this.startDate <= today) && (today <= this.endDate))) {
				logger.w("licence is expired.(" 
					+ this.startDate + "-" + this.endDate + ":" + today + ")");
				throw new AbortException(null);
			}
		}
	}
}
