/*
 * Stand-in for the company-data import service that the form asks, when fmeComum.ON is set, for a
 * co-promoter's data by NIF (CBTabela_ListaCoProm.get_dados_adc posts to
 * fmeComum.atend_pas + "acesso/formulario/atend-import-adc.php?NIF=...&QDR2=..."). The real
 * service is a remote server that cannot be had here; this one reads invented companies from a
 * small data file and answers in the shape the form reads:
 *   <fme><ListaCoProm><Reg><Promotor>..</Promotor><Contacto>..</Contacto><PromCae><Reg>..</Reg>
 *   </PromCae>...</Reg></ListaCoProm></fme>
 * and <fme/> for a NIF it does not hold.
 *
 * Run from the repository root:  java stubs/ImportServer.java [port] [datafile]
 * (defaults 8085, the port of fmeComum.atend_pas "http://localhost:8085/", and stubs/empresas.xml).
 */
import java.io.File;
import java.io.OutputStream;
import java.io.StringWriter;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

public class ImportServer {

	static final String PATH = "/acesso/formulario/atend-import-adc.php";

	/** NIF -> the sections of its co-promoter row, as XML text. */
	static Map<String, String> empresas = new HashMap<>();

	public static void main(String[] args) throws Exception {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 8085;
		File data = new File(args.length > 1 ? args[1] : "stubs/empresas.xml");
		load(data);
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext(PATH, ImportServer::answer);
		server.start();
		System.out.println("ImportServer: " + empresas.size() + " empresas de " + data + ", em http://127.0.0.1:" + port + PATH);
	}

	static void load(File data) throws Exception {
		NodeList l = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(data).getElementsByTagName("empresa");
		Transformer t = TransformerFactory.newInstance().newTransformer();
		t.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
		for (int i = 0; i < l.getLength(); i++) {
			Element e = (Element) l.item(i);
			StringWriter w = new StringWriter();
			for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling())
				if (n.getNodeType() == Node.ELEMENT_NODE) t.transform(new DOMSource(n), new StreamResult(w));
			empresas.put(e.getAttribute("nif").trim(), w.toString());
		}
	}

	/** The NIF comes in the query string (the form posts an empty body) or in a form-encoded body. */
	static void answer(HttpExchange ex) throws java.io.IOException {
		String q = ex.getRequestURI().getRawQuery();
		String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
		String nif = param(q, "NIF");
		if (nif == null) nif = param(body, "NIF");
		String regs = nif == null ? null : empresas.get(nif.trim());
		String xml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
				+ (regs == null ? "<fme/>" : "<fme><ListaCoProm><Reg>" + regs + "</Reg></ListaCoProm></fme>");
		System.out.println(ex.getRequestMethod() + " NIF=" + nif + (regs == null ? " (desconhecido)" : ""));
		byte[] b = xml.getBytes(StandardCharsets.UTF_8);
		ex.getResponseHeaders().set("Content-Type", "text/xml; charset=UTF-8");
		ex.sendResponseHeaders(200, b.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(b);
		}
	}

	static String param(String s, String name) {
		if (s == null || s.isEmpty()) return null;
		for (String p : s.split("&")) {
			int k = p.indexOf('=');
			if (k > 0 && p.substring(0, k).equals(name)) return URLDecoder.decode(p.substring(k + 1), StandardCharsets.UTF_8);
		}
		return null;
	}
}
