/*
 * Creates an account from form values passed as intent extras, on the IntentService worker thread.
 * It validates names, email and, when required, the password, then checks connectivity and builds
 * an account-create URL for the event. The server's XML reply is streamed through
 * AccountDetailsParser. Each failure posts an AccountCreationErrorEvent with a title and message
 * and returns, and success posts AccountCreatedEvent with the parsed details. Results reach
 * callers only through EventBus, so a subscriber must be registered to see them.
 */
package com.velnevio.mydefaultpname.account;

import android.app.IntentService;
import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Patterns;

import com.velnevio.accesscba.R;
import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.conference.ConferenceData;
import com.velnevio.mydefaultpname.network.FileDownloader;
import com.velnevio.mydefaultpname.utils.NetworkUtils;
import com.velnevio.mydefaultpname.utils.TextChecks;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import okhttp3.OkHttpClient;
import okhttp3.OkUrlFactory;

import org.greenrobot.eventbus.EventBus;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

public class CreateAccountService extends IntentService {

    public CreateAccountService() {
        super("CreateAccountService");
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returns null because the service is only started, never bound.
        return null;
    }

    @Override
    protected void onHandleIntent(final Intent intent) {
        String eventId = intent.getStringExtra("eventId");
        String clientId = intent.getStringExtra("clientId");
        String firstName = intent.getStringExtra("firstName");
        String lastName = intent.getStringExtra("lastName");
        String email = intent.getStringExtra("email");
        String rawPassword = intent.getStringExtra("createPassword");
        String confirmPassword = intent.getStringExtra("confirmPassword");
        boolean passwordRequired = intent.getBooleanExtra("passwordRequired", false);

        // Turns a URL-encoded "@" back into a literal one before validation. The email extra must
        // be present, because replace is called on it directly.
        email = email.replace("%40", "@");
        // The checks run in a fixed order and stop at the first failure, so one message is shown
        // at a time. The order is first name, last name, email present, and email matching
        // Android's EMAIL_ADDRESS pattern.
        if (!TextChecks.isNotEmptyText(firstName)) {
            EventBus.getDefault().post(new AccountCreationErrorEvent(getString(R.string.data_entry_error),
                    getString(R.string.create_account_fname_req)));
            return;
        }
        if (!TextChecks.isNotEmptyText(lastName)) {
            EventBus.getDefault().post(new AccountCreationErrorEvent(getString(R.string.data_entry_error),
                    getString(R.string.create_account_lname_req)));
            return;
        }
        if (!TextChecks.isNotEmptyText(email)) {
            EventBus.getDefault().post(new AccountCreationErrorEvent(getString(R.string.data_entry_error),
                    getString(R.string.create_account_email_req)));
            return;
        }
        if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            EventBus.getDefault().post(new AccountCreationErrorEvent(getString(R.string.data_entry_error),
                    getString(R.string.create_account_bad_email)));
            return;
        }

        // Password rules, in order: present, equal to the confirmation, at least 8 characters
        // after URL-decoding, a digit, a lowercase letter, an uppercase letter, then one of the
        // listed symbols. Only passing the last check sets isValid, so any earlier failure posts
        // its message and returns. For example, "Abcdefg1!" passes every check, while "abcdefg1!"
        // stops at the uppercase rule.
        if(passwordRequired) {
            boolean isValid = false;

            if(TextUtils.isEmpty(rawPassword) || TextUtils.isEmpty(rawPassword)) {
                EventBus.getDefault().post(new AccountCreationErrorEvent(getString(R.string.data_entry_error),
                        getString(R.string.create_account_password_missing)));
            }
            else if(!rawPassword.equals(confirmPassword)) {
                EventBus.getDefault().post(new AccountCreationErrorEvent(getString(R.string.data_entry_error),
                        getString(R.string.create_account_password_dont_match)));
            }
            else if(URLDecoder.decode(rawPassword).length() < 8) {
                EventBus.getDefault().post(new AccountCreationErrorEvent(getString(R.string.data_entry_error),
                        getString(R.string.create_account_password_too_short)));
            }
            else if(!rawPassword.matches(".*\\d.*")) {
                EventBus.getDefault().post(new AccountCreationErrorEvent(getString(R.string.data_entry_error),
                        getString(R.string.create_account_password_missing_number)));
            }
            else if(!!(rawPassword.equals(rawPassword.toUpperCase()))) {
                EventBus.getDefault().post(new AccountCreationErrorEvent(getString(R.string.data_entry_error),
                        getString(R.string.create_account_password_missing_lowercase)));
            }
            else if(!!(rawPassword.equals(rawPassword.toLowerCase()))) {
                EventBus.getDefault().post(new AccountCreationErrorEvent(getString(R.string.data_entry_error),
                        getString(R.string.create_account_password_missing_uppercase)));
            }
            else if(rawPassword.matches(".*[!@#$%^*].*")) {
                isValid = true;
            }
            else {
                EventBus.getDefault().post(new AccountCreationErrorEvent(getString(R.string.data_entry_error),
                        getString(R.string.create_account_password_missing_special)));
            }

            if(!isValid)
                return;
        }

        if (!NetworkUtils.isConnected(getApplicationContext())) {
            EventBus.getDefault().post(new AccountCreationErrorEvent(getString(R.string.system_error), getString(R.string.internet_is_down)));
            return;
        }

        ConferenceData d = ConferenceData.forEvent(eventId);

        // A given password is Base64-encoded from its default-charset bytes without line breaks,
        // then URL-encoded, and sent as the Option parameter.
        String sPW = null;
        if(rawPassword != null) {
            sPW = URLEncoder.encode(Base64.encodeToString(rawPassword.getBytes(), Base64.NO_WRAP));
        }

        String queryString = "%s/app/accounts/AccountCreate2019-02.asp?FirstName=%s&LastName=%s&Email=%s&ClientID=%s&EventID=%s&Option=%s";
        queryString = String.format(queryString, d.getAppInfo().getServerUrl(), firstName, lastName,
                email, clientId, eventId, sPW);

        // When the event's app info has an event code, the URL is rebuilt for the limited endpoint
        // with an extra EventCode parameter, and the default URL is discarded.
        if(TextChecks.isNotEmptyText(d.getAppInfo().getEventCode())) {
            queryString = "%s/app/accounts/AccountCreateLimited2019-02.asp?FirstName=%s&LastName=%s&Email=%s&ClientID=%s&EventID=%s&EventCode=%s&Option=%s";
            queryString = String.format(queryString, d.getAppInfo().getServerUrl(), firstName, lastName,
                    email, clientId, eventId, d.getAppInfo().getEventCode(), sPW);
        }
        // The parser gathers the account fields and any server error message as the XML is read.
        // Both are read back only after parse returns.
        AccountDetailsParser parser = new AccountDetailsParser(getApplicationContext(), d);

        FileDownloader fd = new FileDownloader(getApplicationContext());

        try {
            URL downloadURL = new URL(queryString);
            // OkUrlFactory wraps the shared OkHttp client in a standard HttpURLConnection, whose
            // input stream feeds the SAX reader below.
            OkHttpClient client = EventScribeApplication.getSharedHttpClient();
            OkUrlFactory request = new OkUrlFactory(client);
            HttpURLConnection urlConnection = request.open(downloadURL);

            SAXParserFactory spf = SAXParserFactory.newInstance();
            // AccountDetailsParser matches the elements by their local names.
            spf.setNamespaceAware(true);
            SAXParser sp = spf.newSAXParser();
            XMLReader xr = sp.getXMLReader();

            // Do not resolve external entities in the server response
            try {
                xr.setFeature("http://xml.org/sax/features/external-general-entities", false);
                xr.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            } catch (SAXException ignored) {
                // The parser does not support these features
            }

            xr.setContentHandler(parser);
            InputSource is = new InputSource(urlConnection.getInputStream());

            xr.parse(is);

        } catch (Exception e) {
            EventBus.getDefault().post(new AccountCreationErrorEvent(getString(R.string.system_error),
                    getString(R.string.internet_is_down)));
            return;
        }

        AccountDetails details = parser.getDetails();
        // The created account always starts with privacy consent "0" before it is posted.
        details.setPrivacyConsent("0");

        // Success requires no error message from the parser and an account ID made only of digits:
        // "1234" passes, while "" or "ERR" do not. Otherwise the parser's error message, possibly
        // empty, is posted.
        if(!TextChecks.isNotEmptyText(parser.getErrorMessage()) && details.getAccountID().matches("^[0-9]+$")) {
            // Success
            EventBus.getDefault().post(new AccountCreatedEvent(details));
        } else {
            // Error!
            EventBus.getDefault().post(new AccountCreationErrorEvent(getString(R.string.system_error),
                    parser.getErrorMessage()));
        }
    }
}
