/*
 * Sends a form-encoded UTF-8 body by POST and parses the response stream into a DOM document. Any
 * failure, in connecting, writing, reading or parsing, is printed and turned into a null result.
 */
package fme;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;

/**
 * Posts a request to a url and reads the answer as an XML document.
 */
class Http {

	String url;

	Http(String url) {
		this.url = url;
	}

	/** The answer to body posted to the url, parsed; null when the request or parse fails. */
	Document doPostRequestDoc(String body) {
		try {
			HttpURLConnection con = (HttpURLConnection) new URL(url).openConnection();
			con.setRequestMethod("POST");
			con.setDoOutput(true);
			con.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
			try (OutputStream out = con.getOutputStream()) {
				out.write(body.getBytes(StandardCharsets.UTF_8));
			}
			// The answer is read only after the body stream is closed, and disconnect runs whether
			// parsing succeeds or throws.
			try (InputStream in = con.getInputStream()) {
				return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in);
			} finally {
				con.disconnect();
			}
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}
