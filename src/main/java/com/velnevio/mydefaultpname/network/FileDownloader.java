package com.velnevio.mydefaultpname.network;

import android.content.Context;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.crashlytics.android.Crashlytics;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import javax.xml.parsers.SAXParserFactory;

import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Fetches files to local paths and posts login forms, all through the shared HTTP client and on
 * the calling thread.
 */
public final class FileDownloader {

	private final Context context;

	public FileDownloader(Context context) {
		this.context = context;
	}

	/**
	 * Saves the body of a GET on the URL to the path. A failed download deletes the partly written
	 * file, so a later check for the file fetches it again.
	 */
	public static boolean download(String url, String path) {
		File file = new File(path);
		boolean saved = false;
		Response response = null;
		OutputStream out = null;
		try {
			Request request = new Request.Builder().url(url).build();
			response = EventScribeApplication.getSharedHttpClient().newCall(request).execute();
			// A non-2xx reply writes nothing and returns false. Any file already at the path is
			// left untouched.
			if (response.isSuccessful()) {
				File dir = file.getParentFile();
				// Missing parent folders are made first. If that fails, the FileOutputStream
				// throws and the exception is caught below.
				if (dir != null && !dir.exists()) {
					dir.mkdirs();
				}
				InputStream in = response.body().byteStream();
				out = new FileOutputStream(file);
				// Copies in 8 KB chunks, so a large file is never held whole in memory.
				byte[] buffer = new byte[8192];
				int read;
				while ((read = in.read(buffer)) != -1) {
					out.write(buffer, 0, read);
				}
				// Set only after the last chunk is written. An exception during the copy leaves it
				// false.
				saved = true;
			}
		} catch (Exception e) {
			Crashlytics.logException(e);
		} finally {
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {
					// A failed close can mean the last bytes never reached the disk, so the
					// download counts as failed.
					saved = false;
				}
				// Only a file this call opened is deleted. out stays null when no file was
				// created.
				if (!saved) {
					file.delete();
				}
			}
			if (response != null) {
				// Closed on every path, which frees the connection for the shared client.
				response.close();
			}
		}
		return saved;
	}

	/**
	 * POSTs the form to the URL and feeds the XML reply to the parser. Network, HTTP and parse
	 * failures are thrown to the caller.
	 */
	public static void postForm(String url, RequestBody form, DefaultHandler parser) throws IOException, SAXException {
		Request request = new Request.Builder().url(url).post(form).build();
		Response response = EventScribeApplication.getSharedHttpClient().newCall(request).execute();
		try {
			if (!response.isSuccessful()) {
				// Thrown before any parsing, so the handler never sees an error page.
				throw new IOException("Unexpected response " + response.code() + " from " + url);
			}
			XMLReader reader;
			try {
				SAXParserFactory factory = SAXParserFactory.newInstance();
				factory.setNamespaceAware(true);
				reader = factory.newSAXParser().getXMLReader();
			} catch (javax.xml.parsers.ParserConfigurationException e) {
				// Wrapped so that callers handle only the two declared exception types.
				throw new SAXException(e);
			}
			// Do not resolve external entities in the server response
			try {
				reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
				reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			} catch (SAXException ignored) {
				// The parser does not support these features
			}
			// The handler receives every SAX callback, and its own state holds the parsed result.
			reader.setContentHandler(parser);
			reader.parse(new InputSource(response.body().byteStream()));
		} finally {
			// Closed whether the parse succeeds or throws.
			response.close();
		}
	}
}
