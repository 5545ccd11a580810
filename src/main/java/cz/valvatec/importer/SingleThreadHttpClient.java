/*
 * Downloads a URL into a file over plain HTTP, using an Apache HttpClient that holds a single
 * connection. get and post build the request, let the HttpInterceptor rewrite the URI and the
 * request, and pass it to fetch. fetch runs the request, turns each non-200 status into an
 * ImporterException reason, writes the body to the target file and reports progress through
 * DelegateHelper. size sends a GET only to read the declared content length. The single-connection
 * manager serves one request at a time, and close shuts it down when the client is no longer
 * needed.
 */
package cz.valvatec.importer;

import android.util.Log;

import cz.valvatec.utils.GuideUtils;
import cz.valvatec.utils.IOUtils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URI;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.HttpVersion;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.params.ConnManagerParams;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.SingleClientConnManager;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.HTTP;
import org.taltevik.ImportProgress;
import org.taltevik.ImporterException;
import org.taltevik.ImporterException.Reason;
import org.taltevik.ImporterHttpClient;
import org.taltevik.Parameter;
import org.taltevik.Parameters;

public class SingleThreadHttpClient implements ImporterHttpClient {
	private static final String TAG = "HttpClientImpl";
	private static final int BUFFER_SIZE = 2048;

	/**
	 * Every instance shares these parameters: a connection limit of 100, and HTTP/1.1 as the
	 * protocol version.
	 */
	private static final HttpParams params = new BasicHttpParams();
	static {
		ConnManagerParams.setMaxTotalConnections(params, 100);
		HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
	}
	/**
	 * Only the "http" scheme is registered, with 80 as its default port.
	 */
	private static final SchemeRegistry schemeRegistry = new SchemeRegistry();
	static {
		schemeRegistry.register(new Scheme("http", PlainSocketFactory
				.getSocketFactory(), 80));
	}

	private final HttpClient httpClient;
	/**
	 * The field is not final because setHttpInterceptor can replace it. get, post and fetch call
	 * it without a null check, so it must be set before they run; only size tolerates null.
	 */
	private HttpInterceptor httpInterceptor;

	/**
	 * Shuts down the connection manager, after which this client cannot execute further requests.
	 */
	public void close() {
		httpClient.getConnectionManager().shutdown();
	}

	public SingleThreadHttpClient(HttpInterceptor httpInterceptor) {
		ClientConnectionManager cm = new SingleClientConnManager(params,
				schemeRegistry);
		this.httpClient = new DefaultHttpClient(cm, params);

		this.httpInterceptor = httpInterceptor;
	}

	public void get(URL url, File toFile, Parameters parameters,
			ImportProgress prg) {
		HttpGet httpGet;

		// URI conversion and the interceptor hooks sit inside this try, so any failure here,
		// including a malformed URI, becomes DOWNLOADING_ERROR. Exceptions from fetch are thrown
		// outside it and are not re-wrapped.
		try {
			Log.i(TAG, "Requesting get:" + url.toString());
			URI uri = url.toURI();
			uri = httpInterceptor.interceptGetURI(uri);
			httpGet = new HttpGet(uri);

			httpInterceptor.interceptGet(httpGet);
		} catch (Exception e) {
			Log.e(TAG, "Error while downloading", e);
			throw new ImporterException(Reason.DOWNLOADING_ERROR,
					"Error while downloading", e);
		}

		fetch(url, toFile, prg, httpGet);
	}

	public void post(URL url, File toFile, Parameters parameters,
			ImportProgress prg) {
		HttpPost httpPost;
		try {
			Log.i(TAG, "Requesting post:" + url.toString());
			URI uri = url.toURI();
			uri = httpInterceptor.interceptPostURI(uri);
			httpPost = new HttpPost(uri);
			List<NameValuePair> nvpParams = createParameters(parameters);

			// The interceptor gets the list before it is encoded, so it can add or change form
			// fields.
			httpInterceptor.interceptPost(httpPost, nvpParams);

			// Turns off the Expect: 100-continue handshake, so the form body is sent at once
			// instead of waiting for an interim response.
			httpPost.getParams().setParameter("http.protocol.expect-continue",
					Boolean.FALSE);
			// Encodes the parameters as a UTF-8 application/x-www-form-urlencoded body.
			UrlEncodedFormEntity urlEncodedFormEntity = new UrlEncodedFormEntity(nvpParams, HTTP.UTF_8);
			
			httpPost.setEntity(urlEncodedFormEntity);
			httpPost.setHeader("Content-Type",
					"application/x-www-form-urlencoded");
		} catch (Exception e) {
			Log.e(TAG, "Error while downloading", e);
			throw new ImporterException(Reason.DOWNLOADING_ERROR,
					"Error while downloading", e);
		}

		fetch(url, toFile, prg, httpPost);
	}

	/**
	 * Sends a full GET but reads only the status and headers. A non-200 status returns 0. An
	 * unknown length of -1 is clamped to 0 by Math.max.
	 */
	public long size(URL url) {
		HttpGet httpHead;
		try {
			URI uri = url.toURI();
			if (httpInterceptor != null) {
				uri = httpInterceptor.interceptGetURI(uri);
			}

			Log.i(TAG, "Requesting get:" + url.toString());
			httpHead = new HttpGet(uri);
		} catch (Exception e) {

			Log.e(TAG, "Error while downloading", e);
			throw new ImporterException(Reason.DOWNLOADING_ERROR,
					"Error while downloading", e);
		}

		try {
			HttpResponse response = httpClient.execute(httpHead,
					new BasicHttpContext());

			Log.i(TAG, "HTTP RESPONSE: "
					+ response.getStatusLine().getStatusCode());
			if (response.getStatusLine().getStatusCode() != HttpStatus.SC_OK) {
				return 0;
			}

			HttpEntity entity = response.getEntity();

			return Math.max(entity.getContentLength(), 0);
		} catch (Exception e) {
			Log.e(TAG, "Error while downloading", e);
			throw new ImporterException(Reason.DOWNLOADING_ERROR,
					"Error while downloading", e);
		} finally {
			// The request is aborted without consuming the body, which frees the single connection
			// for the next request.
			httpHead.abort();
		}
	}

	public void setHttpInterceptor(HttpInterceptor httpInterceptor) {
		this.httpInterceptor = httpInterceptor;
	}

	/**
	 * The target file is opened before the request runs, so it is created or truncated even when
	 * the response turns out to be an error.
	 */
	private void fetch(URL originalUrl, File toFile, ImportProgress progress, HttpRequestBase httpRequest) {
		OutputStream outputStream = null;
		InputStream inputStream = null;
		try {

			GuideUtils.ensureDirExists(toFile.getParentFile());
			outputStream = new BufferedOutputStream(new FileOutputStream(toFile), BUFFER_SIZE);
			HttpResponse response = httpClient.execute(httpRequest,
					new BasicHttpContext());

			// The interceptor sees every response, including error statuses, before the status is
			// checked.
			httpInterceptor.interceptResponse(response);

			Log.i(TAG, "HTTP RESPONSE: "
					+ response.getStatusLine().getStatusCode());
			// Status 401 maps to UNAUTHORIZED, and the status in
			// GuideUtils.HTTP_STATUS_UPDATE_AVAILABLE maps to APPLICATION_UPDATE_AVAILABLE. Any
			// other non-200 status maps to DOWNLOADING_ERROR.
			if (response.getStatusLine().getStatusCode() != HttpStatus.SC_OK) {
				if (response.getStatusLine().getStatusCode() == HttpStatus.SC_UNAUTHORIZED) {
					Log.w(TAG, "Auanthorized access code="+response.getStatusLine().getStatusCode());
					throw new ImporterException(Reason.UNAUTHORIZED, "Request for unauthorized content");
				}
				if(response.getStatusLine().getStatusCode() == GuideUtils.HTTP_STATUS_UPDATE_AVAILABLE) {
					Log.w(TAG, "Application update available="+response.getStatusLine().getStatusCode());
					throw new ImporterException(Reason.APPLICATION_UPDATE_AVAILABLE, "Application update available");
				}
				
				Log.w(TAG, "Error http response code="+response.getStatusLine().getStatusCode());
				throw new ImporterException(Reason.DOWNLOADING_ERROR, "Error http response code="
						+ response.getStatusLine().getStatusCode());
			}
			HttpEntity entity = response.getEntity();
			inputStream = new BufferedInputStream(entity.getContent(), BUFFER_SIZE);

			// read response body to outputstream
			// an unknown content length (-1) is reported to progress as 0
			byte[] buffer = new byte[BUFFER_SIZE];
			int bytesRead = 0;

			if (progress != null) {
				progress.setTotal(originalUrl, Math.max(entity.getContentLength(), 0));
			}

			final DelegateHelper delegate = new DelegateHelper(progress, originalUrl);
			// The interrupt flag is checked before each read, and read returns -1 at end of
			// stream. The inner check catches an interrupt set while the read was blocked.
			while (!Thread.currentThread().isInterrupted()
					&& (bytesRead = inputStream.read(buffer)) >= 0) {

				if (Thread.currentThread().isInterrupted()) {
					Log.i(TAG, "INTERRUPTION DETECTED");
					throw new InterruptedException();
				}
				try {
					outputStream.write(buffer, 0, bytesRead);
				} catch (Exception e) {
					Log.w(TAG, "Error while writing to file");
					throw new ImporterException(Reason.DISK_WRITE_ERROR,
							"Error while writing to file");
				}

				delegate.readBytes(bytesRead);
			}
			// If the loop stopped because of an interrupt rather than end of stream, this reports
			// INTERRUPTED, so a partial file is not treated as a finished download.
			if (Thread.currentThread().isInterrupted()) {
				throw new InterruptedException();
			}
		} catch (InterruptedException e) {
			Log.d(TAG, "Downloading interrupted", e);
			throw new ImporterException(Reason.INTERRUPTED,
					"Downloading interrupted", e);
		} catch (FileNotFoundException e) {
			Log.d(TAG, "Cannot write to file " + toFile, e);
			throw new ImporterException(Reason.INVALID_PATH,
					"Cannot write to file " + toFile, e);
		} catch(ImporterException e) {
			throw e;
		} catch (Exception e) {
			Log.e(TAG, "Error while downloading", e);
			throw new ImporterException(Reason.DOWNLOADING_ERROR,
					"Error while downloading", e);
		} finally {
			// Aborting frees the connection even when the body was only partly read. The file and
			// network streams are closed afterwards.
			httpRequest.abort();
		
			IOUtils.closeOutputStream(outputStream);
			IOUtils.closeInputStream(inputStream);
		}
	}
	
	/**
	 * Adds one pair for each Parameter, in iteration order, and keeps duplicate names.
	 */
	private List<NameValuePair> createParameters(Parameters params) {
		List<NameValuePair> retValue = new ArrayList<NameValuePair>();
		for(Parameter param : params.getValues()) {
			
			BasicNameValuePair bnvp = new BasicNameValuePair(param.getName(), param.getValue());
				
			retValue.add(bnvp);
		}
		return retValue;
	}

	/**
	 * Keeps a running total of bytes read and reports the total, not each chunk. For example,
	 * reads of 2048 and then 500 bytes report 2048 and then 2548. A null progress is allowed and
	 * skips the reporting.
	 */
	private static class DelegateHelper {
		private final ImportProgress progress;
		private final URL originalUrl;
		
		private long sizeRead;
		public DelegateHelper(ImportProgress progress, URL originalUrl) {
			this.progress = progress;
			this.originalUrl = originalUrl;
		}
		
		public void readBytes(long numberOfBytes) {
			sizeRead += numberOfBytes;
			if(progress != null) {
				progress.setProgress(originalUrl, sizeRead);
			}
		}
	}

}
