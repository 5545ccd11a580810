/*
 * Hooks around an HTTP exchange: each may rewrite the URI of a GET or POST, adjust the request or
 * its POST parameters before sending, or read the response.
 */
package cz.valvatec.importer;

import java.net.URI;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.methods.HttpRequestBase;

/**
 * Adds the client's identification to each request and reads what the server hands back.
 */
public interface HttpInterceptor {

    public URI interceptGetURI(URI uri);

    public URI interceptPostURI(URI uri);

    public void interceptGet(HttpRequestBase req);

    public void interceptPost(HttpRequestBase req, List<NameValuePair> nvpParams);

    public void interceptResponse(HttpResponse response);
}
