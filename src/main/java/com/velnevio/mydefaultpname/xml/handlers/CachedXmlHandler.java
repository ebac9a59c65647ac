package com.velnevio.mydefaultpname.xml.handlers;

import android.content.Context;

import com.velnevio.mydefaultpname.conference.ConferenceData;
import com.velnevio.mydefaultpname.dao.DatabaseHelper;
import com.velnevio.mydefaultpname.utils.AppUtils;
import com.crashlytics.android.Crashlytics;

import java.lang.reflect.Method;

import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Base of the feed handlers. It gathers each element's text in {@link #text} for the subclass to
 * read and clear at the end tag, opens the shared database helper as {@link #cache} when a
 * document starts, and sets unlisted elements on a data object by name.
 */
public abstract class CachedXmlHandler extends DefaultHandler {

	/**
	 * The context the handler was made with; DAOs are built on it. Public because the save
	 * callables beside the handlers read it through the handler.
	 */
	public final Context context;

	/** The event the parsed rows belong to; null for handlers made with a context only. */
	public ConferenceData settings;

	/** The shared database helper, set in startDocument. */
	protected DatabaseHelper cache;

	/** Character data of the current element. */
	protected StringBuffer text = new StringBuffer();

	/**
	 * Leaves settings null.
	 */
	public CachedXmlHandler(Context context) {
		this(context, null);
	}

	public CachedXmlHandler(Context context, ConferenceData settings) {
		this.context = context;
		this.settings = settings;
	}

	@Override
	public void startDocument() throws SAXException {
		super.startDocument();
		// The helper is looked up per document, so cache is null before parsing starts. text is
		// renewed so a handler reused for a second document starts empty.
		cache = DatabaseHelper.getInstance(context);
		text = new StringBuffer();
	}

	@Override
	public void characters(char[] ch, int start, int length) throws SAXException {
		// A parser may split one element's text across several calls, so the pieces are appended.
		// A subclass that does not clear text at each end tag runs sibling texts together.
		text.append(ch, start, length);
	}

	/**
	 * Calls the one-String setter named after the element ("set" + name, case ignored) with the
	 * value as given. An element with no such setter is logged and skipped.
	 */
	protected final void setPropertyLogged(Object target, String name, String value) {
		// A null target, or a null or empty name, is ignored without a log line.
		if (target == null || name == null || name.length() == 0) {
			return;
		}
		Method setter = findSetter(target.getClass(), name);
		if (setter == null) {
			Crashlytics.log("No property " + name + " on " + target.getClass().getSimpleName());
			return;
		}
		try {
			// The value goes through as given, null included. An exception thrown inside the
			// setter arrives wrapped by reflection and is only logged, so parsing continues.
			setter.invoke(target, value);
		} catch (Exception e) {
			Crashlytics.logException(e);
		}
	}

	/**
	 * Like setPropertyLogged, for values that arrive Base64 encoded: the value is decoded first.
	 */
	protected final void invokeSetter(Object target, String name, String value) {
		setPropertyLogged(target, name, AppUtils.decodeBase64(value));
	}

	private static Method findSetter(Class<?> type, String name) {
		String setterName = "set" + name;
		// getMethods lists public methods only, inherited ones included. The case-blind match lets
		// element "title" find setTitle. If two one-String setters differ only in case, the first
		// in getMethods order wins, and that order is unspecified.
		for (Method method : type.getMethods()) {
			if (method.getName().equalsIgnoreCase(setterName)
					&& method.getParameterTypes().length == 1
					&& method.getParameterTypes()[0] == String.class) {
				return method;
			}
		}
		return null;
	}
}
