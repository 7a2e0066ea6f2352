package cric.cricketbuzz.start;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.StringReader;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * Reads an XML document from a URL and the text of its elements. A failed fetch or parse is
 * printed and gives null.
 */
public class XMLParser {

	public String getXmlFromUrl(String url) {
		try {
			HttpURLConnection con = (HttpURLConnection) new URL(url)
					.openConnection();
			InputStream in = con.getInputStream();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			// The body is copied in 4096-byte chunks, and read returns -1 only at the end of the
			// stream.
			byte[] buffer = new byte[4096];
			int n;
			while ((n = in.read(buffer)) != -1) {
				out.write(buffer, 0, n);
			}
			in.close();
			// The bytes are decoded as UTF-8, whatever charset the response declares.
			return out.toString("UTF-8");
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	public Document getDomElement(String xml) {
		try {
			// A null xml, as from a failed fetch, throws inside the try and so also gives null.
			return DocumentBuilderFactory.newInstance().newDocumentBuilder()
					.parse(new InputSource(new StringReader(xml)));
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Text of the first child element of item with this tag, or "" when there is none.
	 */
	public String getValue(Element item, String tag) {
		NodeList n = item.getElementsByTagName(tag);
		// This searches all descendants, not only direct children, and the first match in document
		// order wins.
		return n.getLength() > 0 ? n.item(0).getTextContent() : "";
	}
}
