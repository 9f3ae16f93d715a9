package com.brimeto.fsr.httpCom;

import android.util.Log;

import org.apache.http.HttpException;
import org.apache.http.HttpHost;
import org.apache.http.HttpRequest;
import org.apache.http.conn.routing.HttpRoute;
import org.apache.http.conn.routing.HttpRoutePlanner;
import org.apache.http.protocol.HttpContext;

/**
 * Proxy用RoutePlanner.<br><br>
 *
 */

public class ProxyRoutePlanner implements HttpRoutePlanner {


	/** 親.<br> */
	final HttpCom owner;

	/** Proxyホスト.<br> */
	private HttpHost proxyHost = null;

	/** https接続.<br> */
	private boolean useHttps = false;



	/**
	 * Create.<br><br>
	 *
	 * @param	owner		Owner.
	 * @param host		Proxyホスト.
	 * @param useHttps	httpsフラグ.
	 */
	public ProxyRoutePlanner(HttpCom owner, HttpHost host, boolean useHttps) {

		this.owner = owner;
		proxyHost = host;
		this.useHttps = useHttps;
	}



	/**
	 * RoutePlannerのオーバライド.<br><br>
	 *
	 * @param	target    ターゲット.
	 * @param	request         リクエスト.
	 * @param	context          コンテキスト.
	 * @return                             ルーティング.
	 */
	@Override
	public HttpRoute determineRoute(HttpHost target, HttpRequest request, HttpContext context) throws HttpException {

		Log.i("HttpCom", "determineRoute() call");
		// Every request goes through the proxy whatever the target; with useHttps the route is
		// tunnelled and layered, meaning a CONNECT tunnel with TLS on top, otherwise the proxy
		// forwards plain http. A null local address lets the system choose.
		return new HttpRoute(target, null, proxyHost, useHttps);
	}

}
