package com.brimeto.fsr.httpCom;

import android.util.Log;

import java.io.IOException;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpResponseException;
import org.apache.http.client.ResponseHandler;
import org.apache.http.util.EntityUtils;

/**
 * FSCレスポンスを処理するクラス.<br><br>
 *
 */

class ResponseReader implements ResponseHandler {


	/** 親.<br> */
	final HttpCom owner;



	/**
	 * Create.<br><br>
	 *
	 * @param	owner	Owner.
	 */
	ResponseReader(HttpCom owner) {

		this.owner = owner;
	}




	/**
	 * レスポンスを処理する.<br><br>
	 *
	 * @param	response    レスポンス.
	 * @return               受信データ.
	 */
	private byte[] readResponse(final HttpResponse response) throws IOException {

		Header[] headerList = null;
		byte[] responseData = null;

		// Status and headers are logged only when debug logging is on.
		int statusCode = response.getStatusLine().getStatusCode();
		owner.log("fsspDataSendRecv : HTTP-Code =[" + statusCode + "]");

		// ヘッダ
		headerList = response.getAllHeaders();
		for (int i = 0; i < headerList.length; i++) {
			owner.log("HTTP =[" + headerList[i].getName() + ": " + headerList[i].getValue() + "]");
		}

		// Only 200 returns the real body. Any other status throws HttpResponseException, which
		// sendAndReceive reports as ErrorNetwork; a failed read throws IOException (ErrorTimeout).
		if (statusCode == HttpStatus.SC_OK) {
			try {
				// レスポンス
				responseData = EntityUtils.toByteArray(response.getEntity());
				owner.log("handleResponse : BodySize=[" + responseData.length + "]");

			} catch(Exception ex) {
				Log.e("HttpCom", "handleResponse : Exception=" + ex.getMessage());
				throw new IOException(ex);
			}
		} else {
			throw new HttpResponseException(statusCode, response.getStatusLine().getReasonPhrase());
		}

		return responseData;
	}


	
	/**
	 * ResponseHandlerのオーバライド.<br><br>
	 *
	 * @param	response    レスポンス.
	 * @return               受信データ.
	 */
	@Override
	public Object handleResponse(final HttpResponse response) throws ClientProtocolException, IOException {

		// The returned array becomes responseBody through the cast in sendAndReceive.
		return readResponse(response);
	}


}
