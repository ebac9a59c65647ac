package com.velnevio.mydefaultpname.xml.downloaders;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.crashlytics.android.Crashlytics;

import java.io.InputStream;
import java.util.Locale;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import javax.xml.parsers.SAXParserFactory;

import okhttp3.Request;
import okhttp3.Response;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Picks the downloader for a feed URL: a URL ending in ".zip" names a zip archive holding the
 * feed's XML, any other URL the XML itself.
 */
public final class XmlDownloaderRegistry {

	/**
	 * Built eagerly at class load. The two downloaders keep no state per call, so this one pair
	 * serves every caller and thread.
	 */
	private static final XmlDownloaderRegistry instance = new XmlDownloaderRegistry();

	private final XmlDownloader xmlDownloader = new XmlDownloader(false);
	private final XmlDownloader zipDownloader = new XmlDownloader(true);

	private XmlDownloaderRegistry() {
	}

	public static XmlDownloaderRegistry getInstance() {
		return instance;
	}

	public XmlDownloader getDownloader(String url) {
		// Locale.US keeps the lowercasing free of locale case rules, so ".ZIP" still matches
		// anywhere. A null URL picks the plain downloader, and its download then fails on the
		// request and returns false.
		String path = url == null ? "" : url.toLowerCase(Locale.US);
		// The query is cut off first. That way "feed.zip?v=2" counts as a zip, while a ".zip" that
		// appears only in the query does not.
		int query = path.indexOf('?');
		if (query >= 0) {
			path = path.substring(0, query);
		}
		return path.endsWith(".zip") ? zipDownloader : xmlDownloader;
	}

	/**
	 * Fetches a feed through the shared HTTP client and parses it with the given handler, on the
	 * calling thread.
	 */
	public static final class XmlDownloader {

		private final boolean zipped;

		XmlDownloader(boolean zipped) {
			this.zipped = zipped;
		}

		/**
		 * True when the feed was fetched with a success code and parsed to its end. For a zip, the
		 * first file in the archive is parsed.
		 */
		public boolean download(String url, DefaultHandler handler) {
			Response response = null;
			try {
				Request request = new Request.Builder().url(url).build();
				response = EventScribeApplication.getSharedHttpClient().newCall(request).execute();
				// Returning here still runs the finally block, which closes the response.
				if (!response.isSuccessful()) {
					return false;
				}
				InputStream in = response.body().byteStream();
				if (zipped) {
					ZipInputStream zip = new ZipInputStream(in);
					// Directory entries are passed over. Only the first file entry is parsed, and
					// any later entries are ignored.
					ZipEntry entry = zip.getNextEntry();
					while (entry != null && entry.isDirectory()) {
						entry = zip.getNextEntry();
					}
					if (entry == null) {
						return false;
					}
					in = zip;
				}
				// For a zip, the ZipInputStream reports end of stream at the end of the current
				// entry, so the parser sees only that file.
				parse(in, handler);
				// Reached only when the parser got to the document end. Any HTTP, I/O or SAX error
				// lands in the catch block, including one thrown by the handler. The handler may
				// already have had callbacks for part of the feed.
				return true;
			} catch (Exception e) {
				Crashlytics.logException(e);
				return false;
			} finally {
				// response stays null when execute throws, so only a response that was returned
				// gets closed.
				if (response != null) {
					response.close();
				}
			}
		}

		private static void parse(InputStream in, DefaultHandler handler) throws Exception {
			SAXParserFactory factory = SAXParserFactory.newInstance();
			// The handlers match on local names, which only a namespace-aware parser reports.
			factory.setNamespaceAware(true);
			XMLReader reader = factory.newSAXParser().getXMLReader();
			// Do not resolve external entities in the server response
			try {
				reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
				reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			} catch (SAXException ignored) {
				// The parser does not support these features
			}
			reader.setContentHandler(handler);
			reader.parse(new InputSource(in));
		}
	}
}
