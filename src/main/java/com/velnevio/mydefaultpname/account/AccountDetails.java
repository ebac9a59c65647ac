/*
 * Models one stored account record: ORMLite maps each @DatabaseField to a table column, and
 * Serializable lets an instance also go through Java serialization. Most members are plain
 * accessors, but a few derive behaviour from the stored strings: getRole turns an empty role into
 * "0" and feeds the role checks, getRoleTiles decodes roleJson with Gson on every call, and
 * getPrivateBuildCodes splits a pipe-separated column. getSyncPostData flattens the account ids
 * and shareable profile fields into one "@@@"-joined string, and copyUserData moves flags and ids
 * from one instance onto another. equals and hashCode read the same getters in the same order, so
 * equal objects hash alike.
 */
package com.velnevio.mydefaultpname.account;

import android.text.TextUtils;

import com.velnevio.mydefaultpname.config.ConfigInfo;
import com.velnevio.mydefaultpname.di.NetworkModule;
import com.velnevio.mydefaultpname.home.HomeScreenWidget;
import com.velnevio.mydefaultpname.utils.TextChecks;
import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * When ORMLite loads a row it builds the object through the implicit no-argument constructor and
 * then assigns column values, so the field initializers below only decide what a record created in
 * code holds before values are set. Most strings start as null, the six social-profile strings
 * start as "", role starts as "0", and saveAudioFiles and autoPlayAudio are the only booleans that
 * start as true.
 */
public class AccountDetails implements Serializable {

    /**
     * Fixed serialization version: serialized AccountDetails data only deserializes into a class
     * declaring this same value, so changing it makes previously serialized instances fail to load
     * with InvalidClassException even when the fields still line up.
     */
    private static final long serialVersionUID = 5816619215646821259L;

    /**
     * Primary key filled by the database: generatedId lets the table assign the value on create,
     * and ORMLite writes it back into this field, so a record built in code holds 0 until it is
     * created. Because equals and hashCode start with the id, a saved record and an unsaved copy
     * of the same data stop comparing equal once the database has assigned a non-zero id.
     */
    @DatabaseField(generatedId = true, columnName = "id")
    private long id;

    /**
     * Declared NOT NULL through canBeNull = false, yet it starts as null, so setAppEventID must
     * run before ORMLite creates the row or the insert fails. copyUserData carries this value from
     * the old record to the new one.
     */
    @DatabaseField(canBeNull = false, columnName = "appEventID")
    private String appEventID = null;

    /**
     * Same NOT NULL rule as appEventID: it needs a value before the row is created, and
     * copyUserData transfers it together with appEventID. Unlike accountClientID, it is not part
     * of the string getSyncPostData builds.
     */
    @DatabaseField(canBeNull = false, columnName = "appClientID")
    private String appClientID = null;

    /**
     * Stored under the column name given here rather than the field name; renaming the Java field
     * leaves the mapping intact, while editing columnName points the field at a different column.
     * accountID opens the getSyncPostData string as its first segment.
     */
    @DatabaseField(columnName = "AccountID")
    private String accountID = null;

    /**
     * Second segment of the getSyncPostData string, between accountID and accountClientID.
     */
    @DatabaseField(columnName = "AccountEventID")
    private String accountEventID = null;

    /**
     * Third segment of the getSyncPostData string; the share fields follow it directly.
     */
    @DatabaseField(columnName = "AccountClientID")
    private String accountClientID = null;

    /**
     * From here down to accountAttendeeFlag the strings are stored and compared as they are, with
     * no parsing or defaulting in this class; all of them take part in equals, hashCode and
     * toString. Of these, only accountAccessLevel is read by other logic here, through
     * hasAppUserAccess.
     */
    @DatabaseField(columnName = "AccountSession")
    private String accountSession = null;

    @DatabaseField(columnName = "AccountKey")
    private String accountKey = null;

    @DatabaseField(columnName = "AccountEmail")
    private String accountEmail = null;

    @DatabaseField(columnName = "AccountStatus")
    private String accountStatus = null;

    @DatabaseField(columnName = "AccountPrefix")
    private String accountPrefix = null;

    @DatabaseField(columnName = "AccountFirstName")
    private String accountFirstName = null;

    @DatabaseField(columnName = "AccountMI")
    private String accountMI = null;

    @DatabaseField(columnName = "AccountLastName")
    private String accountLastName = null;

    @DatabaseField(columnName = "AccountSuffix")
    private String accountSuffix = null;

    @DatabaseField(columnName = "AccountCredentials")
    private String accountCredentials = null;

    @DatabaseField(columnName = "AccountPosition")
    private String accountPosition = null;

    @DatabaseField(columnName = "AccountOrganization")
    private String accountOrganization = null;

    @DatabaseField(columnName = "AccountAddress1")
    private String accountAddress1 = null;

    @DatabaseField(columnName = "AccountAddress2")
    private String accountAddress2 = null;

    @DatabaseField(columnName = "AccountAddress3")
    private String accountAddress3 = null;

    @DatabaseField(columnName = "AccountCity")
    private String accountCity = null;

    @DatabaseField(columnName = "AccountState")
    private String accountState = null;

    @DatabaseField(columnName = "AccountZip")
    private String accountZip = null;

    @DatabaseField(columnName = "AccountCountry")
    private String accountCountry = null;

    @DatabaseField(columnName = "AccountTelephoneOffice")
    private String accountTelephoneOffice = null;

    @DatabaseField(columnName = "AccountTelephoneCell")
    private String accountTelephoneCell = null;

    @DatabaseField(columnName = "AccountTelephoneHome")
    private String accountTelephoneHome = null;

    @DatabaseField(columnName = "AccountLoginsWebsite")
    private String accountLoginsWebsite = null;

    @DatabaseField(columnName = "AccountLoginsApp")
    private String accountLoginsApp = null;

    @DatabaseField(columnName = "AccountDateLastLoginWebsite")
    private String accountDateLastLoginWebsite = null;

    @DatabaseField(columnName = "AccountDateLastLoginApp")
    private String accountDateLastLoginApp = null;

    @DatabaseField(columnName = "AccountDateCreated")
    private String accountDateCreated = null;

    @DatabaseField(columnName = "AccountDateFirstUsed")
    private String accountDateFirstUsed = null;

    @DatabaseField(columnName = "AccountAppPush")
    private String accountAppPush = null;

    @DatabaseField(columnName = "AccountAppDataStorage")
    private String accountAppDataStorage = null;

    /**
     * hasAppUserAccess looks for this value, case-insensitively, as a substring of a
     * caller-supplied level string; when this field fails isNotEmptyText that method grants access
     * without comparing anything.
     */
    @DatabaseField(columnName = "AccountAccessLevel")
    private String accountAccessLevel = null;

    @DatabaseField(columnName = "AccountAttendeeFlag")
    private String accountAttendeeFlag = null;

    /**
     * The eleven share strings from here through accountShareFlag are written by getSyncPostData
     * in exactly this declaration order, right after the three ids. A new share column is not sent
     * until it is also added to that method at a matching position.
     */
    @DatabaseField(columnName = "AccountShareFirstName")
    private String accountShareFirstName = null;

    @DatabaseField(columnName = "AccountShareLastName")
    private String accountShareLastName = null;

    @DatabaseField(columnName = "AccountSharePosition")
    private String accountSharePosition = null;

    @DatabaseField(columnName = "AccountShareOrganization")
    private String accountShareOrganization = null;

    @DatabaseField(columnName = "AccountShareCity")
    private String accountShareCity = null;

    @DatabaseField(columnName = "AccountShareState")
    private String accountShareState = null;

    @DatabaseField(columnName = "AccountShareCountry")
    private String accountShareCountry = null;

    @DatabaseField(columnName = "AccountShareTelephoneCell")
    private String accountShareTelephoneCell = null;

    @DatabaseField(columnName = "AccountShareTelephoneOffice")
    private String accountShareTelephoneOffice = null;

    @DatabaseField(columnName = "AccountShareEmail")
    private String accountShareEmail = null;

    /**
     * The only share string that copyUserData transfers between records, along with the
     * accountShareOptionSet boolean; the other share fields on the new record keep whatever it
     * already held. It is also the last share segment getSyncPostData writes.
     */
    @DatabaseField(columnName = "AccountShareFlag")
    private String accountShareFlag = null;

    /**
     * Stored, compared and printed like the other share fields, but getSyncPostData does not
     * include it, so it never appears in the sync string.
     */
    @DatabaseField(columnName = "AccountShareDateUpdated")
    private String accountShareDateUpdated = null;

    public String getSyncPostData(String optionalData, final String synckey) {
        // 15 is only the starting capacity: three ids plus eleven share fields make fourteen
        // entries, optionalData can make fifteen and synckey sixteen, and ArrayList grows past its
        // capacity as needed.
        final List<String> syncPost = new ArrayList<>(15);
        // The add order below is the segment order of the output; swapping two lines swaps their
        // positions in the payload.
        syncPost.add(getAccountID());
        syncPost.add(getAccountEventID());
        syncPost.add(getAccountClientID());

        // Share fields go in declaration order and occupy segments four to fourteen.
        syncPost.add(getAccountShareFirstName());
        syncPost.add(getAccountShareLastName());
        syncPost.add(getAccountSharePosition());
        syncPost.add(getAccountShareOrganization());
        syncPost.add(getAccountShareCity());
        syncPost.add(getAccountShareState());
        syncPost.add(getAccountShareCountry());
        syncPost.add(getAccountShareTelephoneCell());
        syncPost.add(getAccountShareTelephoneOffice());
        syncPost.add(getAccountShareEmail());
        syncPost.add(getAccountShareFlag());

        // optionalData adds a segment only when present; nothing is added in its place otherwise,
        // so synckey moves from segment sixteen to segment fifteen. For example, with optionalData
        // empty the tail reads "...@@@s11@@@k".
        if(TextChecks.isNotEmptyText(optionalData)) {
            syncPost.add(optionalData);
        }

        // synckey is added without any emptiness check and always forms the last segment, whatever
        // optionalData held.
        syncPost.add(synckey);
        // TextUtils.join puts "@@@" only between neighbouring entries, so the string neither
        // starts nor ends with the delimiter, and each value is inserted as it is.
        return TextUtils.join("@@@", syncPost);
    }

    /**
     * Booleans from here through newsDownloaded are columns whose initial values matter only for
     * records created in code: false for all but saveAudioFiles and autoPlayAudio. copyUserData
     * carries most of them to a new record, so a flag added here is not carried over on that path
     * until it is added there as well.
     */
    @DatabaseField(columnName = "privacySigned")
    private boolean privacySigned = false;

    @DatabaseField(columnName = "frontMatterSigned")
    private boolean frontMatterSigned = false;

    @DatabaseField(columnName = "manualSyncPref")
    private boolean manualSyncPref = false;

    /**
     * Starts as true, unlike the neighbouring flags, so a record created in code has it on until
     * setSaveAudioFiles(false) is called; copyUserData preserves the old record's value.
     */
    @DatabaseField(columnName = "saveAudioFiles")
    private boolean saveAudioFiles = true;

    /**
     * Also starts as true; copyUserData copies it, so the value the old record held survives into
     * the new one.
     */
    @DatabaseField(columnName = "autoPlayAudio")
    private boolean autoPlayAudio = true;

    /**
     * copyUserData moves this flag together with accountShareFlag, so the two travel between
     * records as a pair.
     */
    @DatabaseField(columnName = "accountShareOptionSet")
    private boolean accountShareOptionSet = false;

    /**
     * Copied by copyUserData, though that method sets it after the download flags rather than in
     * declaration order; the order of those setter calls has no effect since each writes a
     * separate field.
     */
    @DatabaseField(columnName = "introViewed")
    private boolean introViewed = false;

    @DatabaseField(columnName = "shareProfileEntered")
    private boolean shareProfileEntered = false;

    @DatabaseField(columnName = "shareProfilePosted")
    private boolean shareProfilePosted = false;

    @DatabaseField(columnName = "basicProfilePosted")
    private boolean basicProfilePosted = false;

    /**
     * Of the eight download flags from appUserDownloaded to newsDownloaded, copyUserData copies
     * the first six; tasksDownloaded and newsDownloaded keep the new record's own values.
     */
    @DatabaseField(columnName = "appUserDownloaded")
    private boolean appUserDownloaded = false;

    @DatabaseField(columnName = "configInfoDownloaded")
    private boolean configInfoDownloaded = false;

    @DatabaseField(columnName = "exhibitorsDownloaded")
    private boolean exhibitorsDownloaded = false;

    @DatabaseField(columnName = "eventInfoDownloaded")
    private boolean eventInfoDownloaded = false;

    @DatabaseField(columnName = "postersDownloaded")
    private boolean postersDownloaded = false;

    @DatabaseField(columnName = "attendeesDownloaded")
    private boolean attendeesDownloaded = false;

    /**
     * Not copied by copyUserData, so newDetails keeps its own value here, which is false if it was
     * created in code and never set.
     */
    @DatabaseField(columnName = "tasksDownloaded")
    private boolean tasksDownloaded = false;

    @DatabaseField(columnName = "newsDownloaded")
    private boolean newsDownloaded = false;

    @DatabaseField(columnName = "AccountUCodesPDF")
    private String accountUCodesPDF = null;

    /**
     * Read with getAccountUCodesMp3 but written with setAccountUCodesMP3, whose name differs in
     * case; both reach this same field, stored in the AccountUCodesMP3 column.
     */
    @DatabaseField(columnName = "AccountUCodesMP3")
    private String accountUCodesMp3 = null;

    @DatabaseField(columnName = "AccountSharePhoto")
    private String accountSharePhoto = null;

    /**
     * Held as a string column; nothing in this class decodes it, and toString prints the whole
     * value.
     */
    @DatabaseField(columnName = "accountQrCodeBlob")
    private String accountQrCodeBlob = null;

    /**
     * Paired with posterQuality: copyUserData copies both, so the flag and the value next to it
     * move together onto the new record.
     */
    @DatabaseField(columnName = "posterQualitySet")
    private boolean posterQualitySet = false;

    @DatabaseField(columnName = "posterQuality")
    private String posterQuality = null;

    // CUSTOM PROFILE FIELDS
    @DatabaseField(columnName = "custom1")
    private String accountCustom1 = null;

    /**
     * The custom profile strings, custom1 above through custom10, map to columns named custom1 to
     * custom10 without the account prefix the field names carry; each is stored, compared and
     * printed as is.
     */
    @DatabaseField(columnName = "custom2")
    private String accountCustom2 = null;

    @DatabaseField(columnName = "custom3")
    private String accountCustom3 = null;

    @DatabaseField(columnName = "custom4")
    private String accountCustom4 = null;

    @DatabaseField(columnName = "custom5")
    private String accountCustom5 = null;

    @DatabaseField(columnName = "custom6")
    private String accountCustom6 = null;

    @DatabaseField(columnName = "custom7")
    private String accountCustom7 = null;

    @DatabaseField(columnName = "custom8")
    private String accountCustom8 = null;

    @DatabaseField(columnName = "custom9")
    private String accountCustom9 = null;

    @DatabaseField(columnName = "custom10")
    private String accountCustom10 = null;

    /**
     * accountRegID and accountAssocID are plain string columns with no logic in this class; both
     * take part in equals and hashCode.
     */
    @DatabaseField(columnName = "accountRegID")
    private String accountRegID = null;

    @DatabaseField(columnName = "accountAssocID")
    private String accountAssocID = null;

    /**
     * copyUserData overwrites the new record's value with the old record's, so after that call
     * newDetails holds the old answers rather than its own.
     */
    @DatabaseField(columnName = "attendeeProfileAnswers")
    private String attendeeProfileAnswers = null;

    /**
     * Defaults to "0", the same value getRole falls back to for an empty role, so a record created
     * in code reads "0" whether or not setRole was ever called.
     */
    @DatabaseField(columnName = "role")
    private String role = "0";

    /**
     * JSON text that getRoleTiles decodes into a list of HomeScreenWidget; nothing in this class
     * caches the decoded result.
     */
    @DatabaseField(columnName = "roleJson")
    private String roleJson = null;

    /**
     * Normalizes the stored role: any value isNotEmptyText rejects comes back as "0". Every role
     * check in this class, and equals and hashCode, go through here, so a record with role null
     * and one with role "0" compare equal and hash alike, while toString still prints the raw
     * field.
     */
    public String getRole() {
        return TextChecks.isNotEmptyText(role) ? role : "0";
    }

    /**
     * Not annotated for the database, so it is never stored in a column; getRoleTiles does not
     * read it either, and the value set through setRoleTiles shows up only in toString.
     */
    private List<HomeScreenWidget> roleTiles;

    /**
     * Decodes roleJson on every call with the Gson from NetworkModule.createGson(); because of
     * type erasure Gson needs the Type from RoleTileListTypeToken to build a List of
     * HomeScreenWidget rather than a raw list. If roleJson fails isNotEmptyText an immutable empty
     * list comes back instead of parsing. Each call yields a fresh decode, so edits to a returned
     * list are not seen by later calls, and equals and hashCode pay for this parse too.
     */
    public List<HomeScreenWidget> getRoleTiles() {
        return TextChecks.isNotEmptyText(getRoleJson()) ?
                NetworkModule.createGson().fromJson(getRoleJson(), new RoleTileListTypeToken(this).getType()) :
                Collections.emptyList();
    }

    /**
     * String column with no parsing here; getLockData and setLockData move it as is, and it takes
     * part in equals and hashCode.
     */
    @DatabaseField(columnName = "lockData")
    private String lockData;

    /**
     * Returns the raw JSON string; getRoleTiles, equals and hashCode all read it through this
     * getter, so it is the single source the tiles are decoded from.
     */
    public String getRoleJson() {
        return roleJson;
    }

    public String getLockData() {
        return lockData;
    }

    /**
     * The six social strings from accountBiography to accountWebsite start as "" rather than null,
     * so on a record created in code their getters return an empty string; their columns carry no
     * account prefix, and accountWebsite is stored in the organizationWebsite column.
     */
    @DatabaseField(columnName = "biography")
    private String accountBiography = "";

    @DatabaseField(columnName = "linkedIn")
    private String accountLinkedIn = "";

    @DatabaseField(columnName = "facebook")
    private String accountFacebook = "";

    @DatabaseField(columnName = "twitter")
    private String accountTwitter = "";

    @DatabaseField(columnName = "blog")
    private String accountBlog = "";

    @DatabaseField(columnName = "organizationWebsite")
    private String accountWebsite = "";

    /**
     * The six share counterparts of the social strings start as null, unlike the fields above, and
     * getSyncPostData sends none of them.
     */
    @DatabaseField(columnName = "accountShareBiography")
    private String accountShareBiography = null;

    @DatabaseField(columnName = "accountShareLinkedIn")
    private String accountShareLinkedIn = null;

    @DatabaseField(columnName = "accountShareFacebook")
    private String accountShareFacebook = null;

    @DatabaseField(columnName = "accountShareTwitter")
    private String accountShareTwitter = null;

    @DatabaseField(columnName = "accountShareBlog")
    private String accountShareBlog = null;

    @DatabaseField(columnName = "accountShareWebsite")
    private String accountShareWebsite = null;

    /**
     * Returns the stored value unchanged; setAccountBiography accepts null, so the "" default does
     * not guarantee a non-null result.
     */
    public String getAccountBiography() {
        return accountBiography;
    }

    public String getAccountLinkedIn() {
        return accountLinkedIn;
    }

    public String getAccountFacebook() {
        return accountFacebook;
    }

    public String getAccountTwitter() {
        return accountTwitter;
    }

    public String getAccountBlog() {
        return accountBlog;
    }

    public String getAccountWebsite() {
        return accountWebsite;
    }

    public String getAccountShareBiography() {
        return accountShareBiography;
    }

    public String getAccountShareLinkedIn() {
        return accountShareLinkedIn;
    }

    public String getAccountShareFacebook() {
        return accountShareFacebook;
    }

    public String getAccountShareTwitter() {
        return accountShareTwitter;
    }

    public String getAccountShareBlog() {
        return accountShareBlog;
    }

    public String getAccountShareWebsite() {
        return accountShareWebsite;
    }

    /**
     * Delegates to AccessControl, built from the normalized role and the boost settings reached
     * through configInfo.getEventJson(); the answer is whatever its isEnabled reports. configInfo
     * and the event JSON it returns are dereferenced directly, so both must be non-null.
     */
    public boolean hasBoostPermission(ConfigInfo configInfo) {
        return new AccessControl(getRole(), configInfo.getEventJson().getBoostSettings()).isEnabled();
    }

    /**
     * Tests the normalized role rather than the raw field, so an empty stored role is judged as
     * "0"; whenever role itself passes isNotEmptyText the answer is true.
     */
    public boolean hasRole() {
        return TextChecks.isNotEmptyText(getRole());
    }

    /**
     * Exact string membership test: with roles ["2", "5"], a stored role of "5" gives true and a
     * null role, read as "0", gives false. A list containing "0" also matches records whose role
     * was never set. roles is only touched when hasRole is true, but then it must be non-null.
     */
    public boolean hasTeamMemberAccess(List<String> roles) {
        return hasRole() && roles.contains(getRole());
    }

    /**
     * Role ids accepted by hasHermesLoginAccess; Arrays.asList gives a fixed-size list, so set
     * works on it but add and remove throw UnsupportedOperationException. The field has no
     * database annotation, so it is not stored, and setHermesRoles replaces it per instance.
     */
    private List<String> hermesRoles = Arrays.asList("1", "3", "6");

    /**
     * Same membership rule as hasTeamMemberAccess but against hermesRoles: role "3" gives true,
     * while "03", " 3" or an empty role read as "0" give false, since contains compares with
     * String.equals.
     */
    public boolean hasHermesLoginAccess() {
        return hasRole() && hermesRoles.contains(getRole());
    }

    /**
     * Only changes this object; nothing in the class writes the value to the database.
     */
    public void setAccountUCodesMP3(String accountUCodesMp3) {
        this.accountUCodesMp3 = accountUCodesMp3;
    }

    /**
     * Copies selected state from oldDetails onto newDetails and returns nothing; oldDetails is
     * only read. It moves seventeen booleans plus appEventID, appClientID, attendeeProfileAnswers,
     * accountShareFlag and posterQuality, while id, role, the profile strings, tasksDownloaded,
     * newsDownloaded, gdprSigned and privacyConsent stay as newDetails holds them. Both arguments
     * are dereferenced, so neither may be null, and each setter writes its own field, so the call
     * order does not matter.
     */
    public static void copyUserData(AccountDetails newDetails, AccountDetails oldDetails) {
        newDetails.setPrivacySigned(oldDetails.isPrivacySigned());
        newDetails.setFrontMatterSigned(oldDetails.isFrontMatterSigned());
        newDetails.setManualSyncPref(oldDetails.isManualSyncPref());
        newDetails.setSaveAudioFiles(oldDetails.isSaveAudioFiles());
        newDetails.setAutoPlayAudio(oldDetails.isAutoPlayAudio());
        newDetails.setShareProfileEntered(oldDetails.isShareProfileEntered());
        newDetails.setShareProfilePosted(oldDetails.isShareProfilePosted());
        newDetails.setBasicProfilePosted(oldDetails.isBasicProfilePosted());
        newDetails.setAppUserDownloaded(oldDetails.isAppUserDownloaded());
        newDetails.setConfigInfoDownloaded(oldDetails.isConfigInfoDownloaded());
        newDetails.setExhibitorsDownloaded(oldDetails.isExhibitorsDownloaded());
        newDetails.setEventInfoDownloaded(oldDetails.isEventInfoDownloaded());
        newDetails.setPostersDownloaded(oldDetails.isPostersDownloaded());
        newDetails.setAttendeesDownloaded(oldDetails.isAttendeesDownloaded());
        newDetails.setIntroViewed(oldDetails.isIntroViewed());
        // Copying appEventID and appClientID fills the two NOT NULL columns on newDetails, so it
        // can be saved even if its own values were null.
        newDetails.setAppEventID(oldDetails.getAppEventID());
        newDetails.setAppClientID(oldDetails.getAppClientID());
        newDetails.setAttendeeProfileAnswers(oldDetails.getAttendeeProfileAnswers());
        newDetails.setAccountShareOptionSet(oldDetails.isAccountShareOptionSet());
        newDetails.setAccountShareFlag(oldDetails.getAccountShareFlag());
        newDetails.setPosterQualitySet(oldDetails.isPosterQualitySet());
        newDetails.setPosterQuality(oldDetails.getPosterQuality());
    }

    /**
     * Returns 0 for a record ORMLite has not yet created; after creation it holds the generated
     * key.
     */
    public long getId() {
        return id;
    }

    /**
     * Raw value of the NOT NULL column; it is null only on a record created in code whose
     * setAppEventID has not yet run.
     */
    public String getAppEventID() {
        return appEventID;
    }

    public String getAppClientID() {
        return appClientID;
    }

    /**
     * The getters from here on return their fields untouched, with none of the defaulting getRole
     * applies; null means the column held null or the field was never set.
     */
    public String getAccountID() {
        return accountID;
    }

    public String getAccountEventID() {
        return accountEventID;
    }

    public String getAccountClientID() {
        return accountClientID;
    }

    public String getAccountSession() {
        return accountSession;
    }

    public String getAccountKey() {
        return accountKey;
    }

    public String getAccountEmail() {
        return accountEmail;
    }

    public String getAccountStatus() {
        return accountStatus;
    }

    public String getAccountPrefix() {
        return accountPrefix;
    }

    public String getAccountFirstName() {
        return accountFirstName;
    }

    public String getAccountMI() {
        return accountMI;
    }

    public String getAccountLastName() {
        return accountLastName;
    }

    public String getAccountSuffix() {
        return accountSuffix;
    }

    public String getAccountCredentials() {
        return accountCredentials;
    }

    public String getAccountPosition() {
        return accountPosition;
    }

    public String getAccountOrganization() {
        return accountOrganization;
    }

    public String getAccountAddress1() {
        return accountAddress1;
    }

    public String getAccountAddress2() {
        return accountAddress2;
    }

    public String getAccountAddress3() {
        return accountAddress3;
    }

    public String getAccountCity() {
        return accountCity;
    }

    public String getAccountState() {
        return accountState;
    }

    public String getAccountZip() {
        return accountZip;
    }

    public String getAccountCountry() {
        return accountCountry;
    }

    public String getAccountTelephoneOffice() {
        return accountTelephoneOffice;
    }

    public String getAccountTelephoneCell() {
        return accountTelephoneCell;
    }

    public String getAccountTelephoneHome() {
        return accountTelephoneHome;
    }

    public String getAccountLoginsWebsite() {
        return accountLoginsWebsite;
    }

    public String getAccountLoginsApp() {
        return accountLoginsApp;
    }

    public String getAccountDateLastLoginWebsite() {
        return accountDateLastLoginWebsite;
    }

    public String getAccountDateLastLoginApp() {
        return accountDateLastLoginApp;
    }

    public String getAccountDateCreated() {
        return accountDateCreated;
    }

    public String getAccountDateFirstUsed() {
        return accountDateFirstUsed;
    }

    public String getAccountAppPush() {
        return accountAppPush;
    }

    public String getAccountAppDataStorage() {
        return accountAppDataStorage;
    }

    /**
     * Returns the raw level; hasAppUserAccess reads the field directly rather than through this
     * getter.
     */
    public String getAccountAccessLevel() {
        return accountAccessLevel;
    }

    public String getAccountAttendeeFlag() {
        return accountAttendeeFlag;
    }

    /**
     * getSyncPostData reads the share fields through these getters, from getAccountShareFirstName
     * through getAccountShareFlag, rather than from the fields.
     */
    public String getAccountShareFirstName() {
        return accountShareFirstName;
    }

    public String getAccountShareLastName() {
        return accountShareLastName;
    }

    public String getAccountSharePosition() {
        return accountSharePosition;
    }

    public String getAccountShareOrganization() {
        return accountShareOrganization;
    }

    public String getAccountShareCity() {
        return accountShareCity;
    }

    public String getAccountShareState() {
        return accountShareState;
    }

    public String getAccountShareCountry() {
        return accountShareCountry;
    }

    public String getAccountShareTelephoneCell() {
        return accountShareTelephoneCell;
    }

    public String getAccountShareTelephoneOffice() {
        return accountShareTelephoneOffice;
    }

    public String getAccountShareEmail() {
        return accountShareEmail;
    }

    public String getAccountShareFlag() {
        return accountShareFlag;
    }

    public String getAccountShareDateUpdated() {
        return accountShareDateUpdated;
    }

    /**
     * copyUserData reads the old record's flags through these is-getters, and equals compares each
     * pair with !=.
     */
    public boolean isPrivacySigned() {
        return privacySigned;
    }

    public boolean isFrontMatterSigned() {
        return frontMatterSigned;
    }

    public boolean isManualSyncPref() {
        return manualSyncPref;
    }

    public boolean isSaveAudioFiles() {
        return saveAudioFiles;
    }

    public boolean isAutoPlayAudio() {
        return autoPlayAudio;
    }

    public boolean isAccountShareOptionSet() {
        return accountShareOptionSet;
    }

    public boolean isIntroViewed() {
        return introViewed;
    }

    public boolean isShareProfileEntered() {
        return shareProfileEntered;
    }

    public boolean isShareProfilePosted() {
        return shareProfilePosted;
    }

    public boolean isBasicProfilePosted() {
        return basicProfilePosted;
    }

    public boolean isAppUserDownloaded() {
        return appUserDownloaded;
    }

    public boolean isConfigInfoDownloaded() {
        return configInfoDownloaded;
    }

    public boolean isExhibitorsDownloaded() {
        return exhibitorsDownloaded;
    }

    public boolean isEventInfoDownloaded() {
        return eventInfoDownloaded;
    }

    public boolean isPostersDownloaded() {
        return postersDownloaded;
    }

    public boolean isAttendeesDownloaded() {
        return attendeesDownloaded;
    }

    public boolean isTasksDownloaded() {
        return tasksDownloaded;
    }

    public boolean isNewsDownloaded() {
        return newsDownloaded;
    }

    public String getAccountUCodesPDF() {
        return accountUCodesPDF;
    }

    public String getAccountUCodesMp3() {
        return accountUCodesMp3;
    }

    public String getAccountSharePhoto() {
        return accountSharePhoto;
    }

    public String getAccountQrCodeBlob() {
        return accountQrCodeBlob;
    }

    public boolean isPosterQualitySet() {
        return posterQualitySet;
    }

    public String getPosterQuality() {
        return posterQuality;
    }

    public String getAccountCustom1() {
        return accountCustom1;
    }

    public String getAccountCustom2() {
        return accountCustom2;
    }

    public String getAccountCustom3() {
        return accountCustom3;
    }

    public String getAccountCustom4() {
        return accountCustom4;
    }

    public String getAccountCustom5() {
        return accountCustom5;
    }

    public String getAccountCustom6() {
        return accountCustom6;
    }

    public String getAccountCustom7() {
        return accountCustom7;
    }

    public String getAccountCustom8() {
        return accountCustom8;
    }

    public String getAccountCustom9() {
        return accountCustom9;
    }

    public String getAccountCustom10() {
        return accountCustom10;
    }

    public String getAccountRegID() {
        return accountRegID;
    }

    public String getAccountAssocID() {
        return accountAssocID;
    }

    public String getAttendeeProfileAnswers() {
        return attendeeProfileAnswers;
    }

    /**
     * Returns the live list, not a copy: while it still holds the initial Arrays.asList list, set
     * on it changes which roles hasHermesLoginAccess accepts for this instance, and add or remove
     * throw.
     */
    public List<String> getHermesRoles() {
        return hermesRoles;
    }

    /**
     * Overwrites the generated key; ORMLite locates the row by this id on update and delete, so a
     * changed value makes those calls target the row with the new id.
     */
    public void setId(long id) {
        this.id = id;
    }

    /**
     * Passing null here leaves the NOT NULL appEventID column unsatisfied, so the next create or
     * update of the row fails.
     */
    public void setAppEventID(String appEventID) {
        this.appEventID = appEventID;
    }

    public void setAppClientID(String appClientID) {
        this.appClientID = appClientID;
    }

    /**
     * Changes the first segment getSyncPostData produces on its next call.
     */
    public void setAccountID(String accountID) {
        this.accountID = accountID;
    }

    public void setAccountEventID(String accountEventID) {
        this.accountEventID = accountEventID;
    }

    public void setAccountClientID(String accountClientID) {
        this.accountClientID = accountClientID;
    }

    public void setAccountSession(String accountSession) {
        this.accountSession = accountSession;
    }

    public void setAccountKey(String accountKey) {
        this.accountKey = accountKey;
    }

    public void setAccountEmail(String accountEmail) {
        this.accountEmail = accountEmail;
    }

    public void setAccountStatus(String accountStatus) {
        this.accountStatus = accountStatus;
    }

    public void setAccountPrefix(String accountPrefix) {
        this.accountPrefix = accountPrefix;
    }

    public void setAccountFirstName(String accountFirstName) {
        this.accountFirstName = accountFirstName;
    }

    public void setAccountMI(String accountMI) {
        this.accountMI = accountMI;
    }

    public void setAccountLastName(String accountLastName) {
        this.accountLastName = accountLastName;
    }

    public void setAccountSuffix(String accountSuffix) {
        this.accountSuffix = accountSuffix;
    }

    public void setAccountCredentials(String accountCredentials) {
        this.accountCredentials = accountCredentials;
    }

    public void setAccountPosition(String accountPosition) {
        this.accountPosition = accountPosition;
    }

    public void setAccountOrganization(String accountOrganization) {
        this.accountOrganization = accountOrganization;
    }

    public void setAccountAddress1(String accountAddress1) {
        this.accountAddress1 = accountAddress1;
    }

    public void setAccountAddress2(String accountAddress2) {
        this.accountAddress2 = accountAddress2;
    }

    public void setAccountAddress3(String accountAddress3) {
        this.accountAddress3 = accountAddress3;
    }

    public void setAccountCity(String accountCity) {
        this.accountCity = accountCity;
    }

    public void setAccountState(String accountState) {
        this.accountState = accountState;
    }

    public void setAccountZip(String accountZip) {
        this.accountZip = accountZip;
    }

    public void setAccountCountry(String accountCountry) {
        this.accountCountry = accountCountry;
    }

    public void setAccountTelephoneOffice(String accountTelephoneOffice) {
        this.accountTelephoneOffice = accountTelephoneOffice;
    }

    public void setAccountTelephoneCell(String accountTelephoneCell) {
        this.accountTelephoneCell = accountTelephoneCell;
    }

    public void setAccountTelephoneHome(String accountTelephoneHome) {
        this.accountTelephoneHome = accountTelephoneHome;
    }

    public void setAccountLoginsWebsite(String accountLoginsWebsite) {
        this.accountLoginsWebsite = accountLoginsWebsite;
    }

    public void setAccountLoginsApp(String accountLoginsApp) {
        this.accountLoginsApp = accountLoginsApp;
    }

    public void setAccountDateLastLoginWebsite(String accountDateLastLoginWebsite) {
        this.accountDateLastLoginWebsite = accountDateLastLoginWebsite;
    }

    public void setAccountDateLastLoginApp(String accountDateLastLoginApp) {
        this.accountDateLastLoginApp = accountDateLastLoginApp;
    }

    public void setAccountDateCreated(String accountDateCreated) {
        this.accountDateCreated = accountDateCreated;
    }

    public void setAccountDateFirstUsed(String accountDateFirstUsed) {
        this.accountDateFirstUsed = accountDateFirstUsed;
    }

    public void setAccountAppPush(String accountAppPush) {
        this.accountAppPush = accountAppPush;
    }

    public void setAccountAppDataStorage(String accountAppDataStorage) {
        this.accountAppDataStorage = accountAppDataStorage;
    }

    /**
     * Changes the outcome of hasAppUserAccess; a value isNotEmptyText rejects makes that method
     * grant access for every level string.
     */
    public void setAccountAccessLevel(String accountAccessLevel) {
        this.accountAccessLevel = accountAccessLevel;
    }

    public void setAccountAttendeeFlag(String accountAttendeeFlag) {
        this.accountAttendeeFlag = accountAttendeeFlag;
    }

    /**
     * Each share setter from here to setAccountShareFlag feeds one segment of getSyncPostData's
     * output on its next call.
     */
    public void setAccountShareFirstName(String accountShareFirstName) {
        this.accountShareFirstName = accountShareFirstName;
    }

    public void setAccountShareLastName(String accountShareLastName) {
        this.accountShareLastName = accountShareLastName;
    }

    public void setAccountSharePosition(String accountSharePosition) {
        this.accountSharePosition = accountSharePosition;
    }

    public void setAccountShareOrganization(String accountShareOrganization) {
        this.accountShareOrganization = accountShareOrganization;
    }

    public void setAccountShareCity(String accountShareCity) {
        this.accountShareCity = accountShareCity;
    }

    public void setAccountShareState(String accountShareState) {
        this.accountShareState = accountShareState;
    }

    public void setAccountShareCountry(String accountShareCountry) {
        this.accountShareCountry = accountShareCountry;
    }

    public void setAccountShareTelephoneCell(String accountShareTelephoneCell) {
        this.accountShareTelephoneCell = accountShareTelephoneCell;
    }

    public void setAccountShareTelephoneOffice(String accountShareTelephoneOffice) {
        this.accountShareTelephoneOffice = accountShareTelephoneOffice;
    }

    public void setAccountShareEmail(String accountShareEmail) {
        this.accountShareEmail = accountShareEmail;
    }

    /**
     * Also the value copyUserData moves to a new record.
     */
    public void setAccountShareFlag(String accountShareFlag) {
        this.accountShareFlag = accountShareFlag;
    }

    public void setAccountShareDateUpdated(String accountShareDateUpdated) {
        this.accountShareDateUpdated = accountShareDateUpdated;
    }

    /**
     * The boolean setters only store; no flag in this class depends on another or is updated as a
     * side effect.
     */
    public void setPrivacySigned(boolean privacySigned) {
        this.privacySigned = privacySigned;
    }

    public void setFrontMatterSigned(boolean frontMatterSigned) {
        this.frontMatterSigned = frontMatterSigned;
    }

    public void setManualSyncPref(boolean manualSyncPref) {
        this.manualSyncPref = manualSyncPref;
    }

    public void setSaveAudioFiles(boolean saveAudioFiles) {
        this.saveAudioFiles = saveAudioFiles;
    }

    public void setAutoPlayAudio(boolean autoPlayAudio) {
        this.autoPlayAudio = autoPlayAudio;
    }

    public void setAccountShareOptionSet(boolean accountShareOptionSet) {
        this.accountShareOptionSet = accountShareOptionSet;
    }

    public void setIntroViewed(boolean introViewed) {
        this.introViewed = introViewed;
    }

    public void setShareProfileEntered(boolean shareProfileEntered) {
        this.shareProfileEntered = shareProfileEntered;
    }

    public void setShareProfilePosted(boolean shareProfilePosted) {
        this.shareProfilePosted = shareProfilePosted;
    }

    public void setBasicProfilePosted(boolean basicProfilePosted) {
        this.basicProfilePosted = basicProfilePosted;
    }

    public void setAppUserDownloaded(boolean appUserDownloaded) {
        this.appUserDownloaded = appUserDownloaded;
    }

    public void setConfigInfoDownloaded(boolean configInfoDownloaded) {
        this.configInfoDownloaded = configInfoDownloaded;
    }

    public void setExhibitorsDownloaded(boolean exhibitorsDownloaded) {
        this.exhibitorsDownloaded = exhibitorsDownloaded;
    }

    public void setEventInfoDownloaded(boolean eventInfoDownloaded) {
        this.eventInfoDownloaded = eventInfoDownloaded;
    }

    public void setPostersDownloaded(boolean postersDownloaded) {
        this.postersDownloaded = postersDownloaded;
    }

    public void setAttendeesDownloaded(boolean attendeesDownloaded) {
        this.attendeesDownloaded = attendeesDownloaded;
    }

    /**
     * tasksDownloaded and newsDownloaded must be set on the new record directly, since
     * copyUserData leaves them as they are.
     */
    public void setTasksDownloaded(boolean tasksDownloaded) {
        this.tasksDownloaded = tasksDownloaded;
    }

    public void setNewsDownloaded(boolean newsDownloaded) {
        this.newsDownloaded = newsDownloaded;
    }

    public void setAccountUCodesPDF(String accountUCodesPDF) {
        this.accountUCodesPDF = accountUCodesPDF;
    }

    public void setAccountSharePhoto(String accountSharePhoto) {
        this.accountSharePhoto = accountSharePhoto;
    }

    public void setAccountQrCodeBlob(String accountQrCodeBlob) {
        this.accountQrCodeBlob = accountQrCodeBlob;
    }

    /**
     * posterQualitySet and posterQuality are independent fields; setting one leaves the other as
     * it was.
     */
    public void setPosterQualitySet(boolean posterQualitySet) {
        this.posterQualitySet = posterQualitySet;
    }

    public void setPosterQuality(String posterQuality) {
        this.posterQuality = posterQuality;
    }

    public void setAccountCustom1(String accountCustom1) {
        this.accountCustom1 = accountCustom1;
    }

    public void setAccountCustom2(String accountCustom2) {
        this.accountCustom2 = accountCustom2;
    }

    public void setAccountCustom3(String accountCustom3) {
        this.accountCustom3 = accountCustom3;
    }

    public void setAccountCustom4(String accountCustom4) {
        this.accountCustom4 = accountCustom4;
    }

    public void setAccountCustom5(String accountCustom5) {
        this.accountCustom5 = accountCustom5;
    }

    public void setAccountCustom6(String accountCustom6) {
        this.accountCustom6 = accountCustom6;
    }

    public void setAccountCustom7(String accountCustom7) {
        this.accountCustom7 = accountCustom7;
    }

    public void setAccountCustom8(String accountCustom8) {
        this.accountCustom8 = accountCustom8;
    }

    public void setAccountCustom9(String accountCustom9) {
        this.accountCustom9 = accountCustom9;
    }

    public void setAccountCustom10(String accountCustom10) {
        this.accountCustom10 = accountCustom10;
    }

    public void setAccountRegID(String accountRegID) {
        this.accountRegID = accountRegID;
    }

    public void setAccountAssocID(String accountAssocID) {
        this.accountAssocID = accountAssocID;
    }

    /**
     * copyUserData overwrites this field on newDetails, so a value set here before that call is
     * replaced by the old record's answers.
     */
    public void setAttendeeProfileAnswers(String attendeeProfileAnswers) {
        this.attendeeProfileAnswers = attendeeProfileAnswers;
    }

    /**
     * Stores the raw value; an empty string or null is kept in the column but read back by getRole
     * as "0", while toString still shows the raw value.
     */
    public void setRole(String role) {
        this.role = role;
    }

    /**
     * Takes effect on the next getRoleTiles call, which parses this text; malformed JSON then
     * surfaces as a Gson parse exception from getRoleTiles, equals and hashCode.
     */
    public void setRoleJson(String roleJson) {
        this.roleJson = roleJson;
    }

    public void setLockData(String lockData) {
        this.lockData = lockData;
    }

    /**
     * Accepts null, which replaces the "" default and then reaches equals and hashCode through
     * their null branches.
     */
    public void setAccountBiography(String accountBiography) {
        this.accountBiography = accountBiography;
    }

    public void setAccountLinkedIn(String accountLinkedIn) {
        this.accountLinkedIn = accountLinkedIn;
    }

    public void setAccountFacebook(String accountFacebook) {
        this.accountFacebook = accountFacebook;
    }

    public void setAccountTwitter(String accountTwitter) {
        this.accountTwitter = accountTwitter;
    }

    public void setAccountBlog(String accountBlog) {
        this.accountBlog = accountBlog;
    }

    public void setAccountWebsite(String accountWebsite) {
        this.accountWebsite = accountWebsite;
    }

    public void setAccountShareBiography(String accountShareBiography) {
        this.accountShareBiography = accountShareBiography;
    }

    public void setAccountShareLinkedIn(String accountShareLinkedIn) {
        this.accountShareLinkedIn = accountShareLinkedIn;
    }

    public void setAccountShareFacebook(String accountShareFacebook) {
        this.accountShareFacebook = accountShareFacebook;
    }

    public void setAccountShareTwitter(String accountShareTwitter) {
        this.accountShareTwitter = accountShareTwitter;
    }

    public void setAccountShareBlog(String accountShareBlog) {
        this.accountShareBlog = accountShareBlog;
    }

    public void setAccountShareWebsite(String accountShareWebsite) {
        this.accountShareWebsite = accountShareWebsite;
    }

    /**
     * Splits the pipe-separated privateBuildCodes column into its parts: "alpha|beta" gives
     * ["alpha", "beta"], "alpha||beta" gives ["alpha", "", "beta"], and "alpha|" gives ["alpha"]
     * because split drops trailing empty strings. A null column yields an empty array rather than
     * null.
     */
    public String[] getPrivateBuildCodes() {
        if(privateBuildCodes != null) {
            // The pipe is escaped because split takes a regular expression, where a bare | is an
            // empty alternation that would split between every character.
            return privateBuildCodes.split("\\|");
        }
        // A fresh zero-length array per call, so callers can loop over the result without a null
        // check.
        return new String[0];
    }

    /**
     * The field name is plural and the column name privateBuildCode singular; ORMLite maps by
     * columnName. The field has no part in equals, hashCode or toString.
     */
    @DatabaseField(columnName = "privateBuildCode")
    private String privateBuildCodes = null;

    /**
     * Takes the joined form; callers pass codes already separated by |, and getPrivateBuildCodes
     * performs the split on read.
     */
    public void setPrivateBuildCodes(String privateBuildCodes) {
        this.privateBuildCodes = privateBuildCodes;
    }

    /**
     * Sets only the unstored roleTiles field; getRoleTiles keeps decoding roleJson, so to change
     * the tiles it returns, set roleJson instead.
     */
    public void setRoleTiles(List<HomeScreenWidget> roleTiles) {
        this.roleTiles = roleTiles;
    }

    /**
     * Replaces this instance's accepted list; a null list makes hasHermesLoginAccess throw
     * NullPointerException once hasRole is true, while equals and hashCode handle null through
     * their null branches.
     */
    public void setHermesRoles(List<String> hermesRoles) {
        this.hermesRoles = hermesRoles;
    }

    /**
     * profileID, rosterID, privacyConsent and gdprSigned are mapped columns like the others, but
     * equals and hashCode do not read them, so two records differing only in these fields compare
     * equal; toString does print them. This one lives in the profileId column.
     */
    @DatabaseField(columnName = "profileId")
    private String profileID = null;

    public String getProfileID() {
        return profileID;
    }

    public void setProfileID(final String profileID) {
        this.profileID = profileID;
    }

    /**
     * Stored in the rosterId column; a plain string with no logic in this class.
     */
    @DatabaseField(columnName = "rosterId")
    private String rosterID = null;

    public String getRosterID() {
        return rosterID;
    }

    public void setRosterID(final String rosterID) {
        this.rosterID = rosterID;
    }

    /**
     * Kept as a string column; apart from its getter, only toString reads it in this class.
     */
    @DatabaseField(columnName = "privacyConsent")
    private String privacyConsent = null;

    public String getPrivacyConsent() {
        return privacyConsent;
    }

    public void setPrivacyConsent(final String privacyConsent) {
        this.privacyConsent = privacyConsent;
    }

    /**
     * Defaults to false and is not among the fields copyUserData transfers, so newDetails keeps
     * its own value.
     */
    @DatabaseField(columnName = "gdprSigned")
    private boolean gdprSigned = false;

    public boolean isGdprSigned() {
        return gdprSigned;
    }

    public void setGdprSigned(final boolean gdprSigned) {
        this.gdprSigned = gdprSigned;
    }

    /**
     * Compares the getter-visible fields in a fixed order and returns false at the first
     * difference, so cheap checks such as the id come first. The same reference short-circuits to
     * true, and an argument that is not an AccountDetails, null included, gives false via
     * instanceof.
     */
    @Override
    public boolean equals(final java.lang.Object o) {
        if (o == this) return true;
        if (!(o instanceof AccountDetails)) return false;
        final AccountDetails other = (AccountDetails) o;
        // Asks the other object whether it accepts this one; a subclass that overrides canEqual to
        // require its own type keeps equals symmetric when mixed with plain AccountDetails.
        if (!other.canEqual((java.lang.Object) this)) return false;
        // Ids are compared first, as primitives.
        if (this.getId() != other.getId()) return false;
        final java.lang.Object this$appEventID = this.getAppEventID();
        final java.lang.Object other$appEventID = other.getAppEventID();
        // Null-safe pattern used for every string below: both null counts as equal, exactly one
        // null as different, otherwise String.equals decides.
        if (this$appEventID == null ? other$appEventID != null : !this$appEventID.equals(other$appEventID))
            return false;
        final java.lang.Object this$appClientID = this.getAppClientID();
        final java.lang.Object other$appClientID = other.getAppClientID();
        if (this$appClientID == null ? other$appClientID != null : !this$appClientID.equals(other$appClientID))
            return false;
        final java.lang.Object this$accountID = this.getAccountID();
        final java.lang.Object other$accountID = other.getAccountID();
        if (this$accountID == null ? other$accountID != null : !this$accountID.equals(other$accountID))
            return false;
        final java.lang.Object this$accountEventID = this.getAccountEventID();
        final java.lang.Object other$accountEventID = other.getAccountEventID();
        if (this$accountEventID == null ? other$accountEventID != null : !this$accountEventID.equals(other$accountEventID))
            return false;
        final java.lang.Object this$accountClientID = this.getAccountClientID();
        final java.lang.Object other$accountClientID = other.getAccountClientID();
        if (this$accountClientID == null ? other$accountClientID != null : !this$accountClientID.equals(other$accountClientID))
            return false;
        final java.lang.Object this$accountSession = this.getAccountSession();
        final java.lang.Object other$accountSession = other.getAccountSession();
        if (this$accountSession == null ? other$accountSession != null : !this$accountSession.equals(other$accountSession))
            return false;
        final java.lang.Object this$accountKey = this.getAccountKey();
        final java.lang.Object other$accountKey = other.getAccountKey();
        if (this$accountKey == null ? other$accountKey != null : !this$accountKey.equals(other$accountKey))
            return false;
        final java.lang.Object this$accountEmail = this.getAccountEmail();
        final java.lang.Object other$accountEmail = other.getAccountEmail();
        if (this$accountEmail == null ? other$accountEmail != null : !this$accountEmail.equals(other$accountEmail))
            return false;
        final java.lang.Object this$accountStatus = this.getAccountStatus();
        final java.lang.Object other$accountStatus = other.getAccountStatus();
        if (this$accountStatus == null ? other$accountStatus != null : !this$accountStatus.equals(other$accountStatus))
            return false;
        final java.lang.Object this$accountPrefix = this.getAccountPrefix();
        final java.lang.Object other$accountPrefix = other.getAccountPrefix();
        if (this$accountPrefix == null ? other$accountPrefix != null : !this$accountPrefix.equals(other$accountPrefix))
            return false;
        final java.lang.Object this$accountFirstName = this.getAccountFirstName();
        final java.lang.Object other$accountFirstName = other.getAccountFirstName();
        if (this$accountFirstName == null ? other$accountFirstName != null : !this$accountFirstName.equals(other$accountFirstName))
            return false;
        final java.lang.Object this$accountMI = this.getAccountMI();
        final java.lang.Object other$accountMI = other.getAccountMI();
        if (this$accountMI == null ? other$accountMI != null : !this$accountMI.equals(other$accountMI))
            return false;
        final java.lang.Object this$accountLastName = this.getAccountLastName();
        final java.lang.Object other$accountLastName = other.getAccountLastName();
        if (this$accountLastName == null ? other$accountLastName != null : !this$accountLastName.equals(other$accountLastName))
            return false;
        final java.lang.Object this$accountSuffix = this.getAccountSuffix();
        final java.lang.Object other$accountSuffix = other.getAccountSuffix();
        if (this$accountSuffix == null ? other$accountSuffix != null : !this$accountSuffix.equals(other$accountSuffix))
            return false;
        final java.lang.Object this$accountCredentials = this.getAccountCredentials();
        final java.lang.Object other$accountCredentials = other.getAccountCredentials();
        if (this$accountCredentials == null ? other$accountCredentials != null : !this$accountCredentials.equals(other$accountCredentials))
            return false;
        final java.lang.Object this$accountPosition = this.getAccountPosition();
        final java.lang.Object other$accountPosition = other.getAccountPosition();
        if (this$accountPosition == null ? other$accountPosition != null : !this$accountPosition.equals(other$accountPosition))
            return false;
        final java.lang.Object this$accountOrganization = this.getAccountOrganization();
        final java.lang.Object other$accountOrganization = other.getAccountOrganization();
        if (this$accountOrganization == null ? other$accountOrganization != null : !this$accountOrganization.equals(other$accountOrganization))
            return false;
        final java.lang.Object this$accountAddress1 = this.getAccountAddress1();
        final java.lang.Object other$accountAddress1 = other.getAccountAddress1();
        if (this$accountAddress1 == null ? other$accountAddress1 != null : !this$accountAddress1.equals(other$accountAddress1))
            return false;
        final java.lang.Object this$accountAddress2 = this.getAccountAddress2();
        final java.lang.Object other$accountAddress2 = other.getAccountAddress2();
        if (this$accountAddress2 == null ? other$accountAddress2 != null : !this$accountAddress2.equals(other$accountAddress2))
            return false;
        final java.lang.Object this$accountAddress3 = this.getAccountAddress3();
        final java.lang.Object other$accountAddress3 = other.getAccountAddress3();
        if (this$accountAddress3 == null ? other$accountAddress3 != null : !this$accountAddress3.equals(other$accountAddress3))
            return false;
        final java.lang.Object this$accountCity = this.getAccountCity();
        final java.lang.Object other$accountCity = other.getAccountCity();
        if (this$accountCity == null ? other$accountCity != null : !this$accountCity.equals(other$accountCity))
            return false;
        final java.lang.Object this$accountState = this.getAccountState();
        final java.lang.Object other$accountState = other.getAccountState();
        if (this$accountState == null ? other$accountState != null : !this$accountState.equals(other$accountState))
            return false;
        final java.lang.Object this$accountZip = this.getAccountZip();
        final java.lang.Object other$accountZip = other.getAccountZip();
        if (this$accountZip == null ? other$accountZip != null : !this$accountZip.equals(other$accountZip))
            return false;
        final java.lang.Object this$accountCountry = this.getAccountCountry();
        final java.lang.Object other$accountCountry = other.getAccountCountry();
        if (this$accountCountry == null ? other$accountCountry != null : !this$accountCountry.equals(other$accountCountry))
            return false;
        final java.lang.Object this$accountTelephoneOffice = this.getAccountTelephoneOffice();
        final java.lang.Object other$accountTelephoneOffice = other.getAccountTelephoneOffice();
        if (this$accountTelephoneOffice == null ? other$accountTelephoneOffice != null : !this$accountTelephoneOffice.equals(other$accountTelephoneOffice))
            return false;
        final java.lang.Object this$accountTelephoneCell = this.getAccountTelephoneCell();
        final java.lang.Object other$accountTelephoneCell = other.getAccountTelephoneCell();
        if (this$accountTelephoneCell == null ? other$accountTelephoneCell != null : !this$accountTelephoneCell.equals(other$accountTelephoneCell))
            return false;
        final java.lang.Object this$accountTelephoneHome = this.getAccountTelephoneHome();
        final java.lang.Object other$accountTelephoneHome = other.getAccountTelephoneHome();
        if (this$accountTelephoneHome == null ? other$accountTelephoneHome != null : !this$accountTelephoneHome.equals(other$accountTelephoneHome))
            return false;
        final java.lang.Object this$accountLoginsWebsite = this.getAccountLoginsWebsite();
        final java.lang.Object other$accountLoginsWebsite = other.getAccountLoginsWebsite();
        if (this$accountLoginsWebsite == null ? other$accountLoginsWebsite != null : !this$accountLoginsWebsite.equals(other$accountLoginsWebsite))
            return false;
        final java.lang.Object this$accountLoginsApp = this.getAccountLoginsApp();
        final java.lang.Object other$accountLoginsApp = other.getAccountLoginsApp();
        if (this$accountLoginsApp == null ? other$accountLoginsApp != null : !this$accountLoginsApp.equals(other$accountLoginsApp))
            return false;
        final java.lang.Object this$accountDateLastLoginWebsite = this.getAccountDateLastLoginWebsite();
        final java.lang.Object other$accountDateLastLoginWebsite = other.getAccountDateLastLoginWebsite();
        if (this$accountDateLastLoginWebsite == null ? other$accountDateLastLoginWebsite != null : !this$accountDateLastLoginWebsite.equals(other$accountDateLastLoginWebsite))
            return false;
        final java.lang.Object this$accountDateLastLoginApp = this.getAccountDateLastLoginApp();
        final java.lang.Object other$accountDateLastLoginApp = other.getAccountDateLastLoginApp();
        if (this$accountDateLastLoginApp == null ? other$accountDateLastLoginApp != null : !this$accountDateLastLoginApp.equals(other$accountDateLastLoginApp))
            return false;
        final java.lang.Object this$accountDateCreated = this.getAccountDateCreated();
        final java.lang.Object other$accountDateCreated = other.getAccountDateCreated();
        if (this$accountDateCreated == null ? other$accountDateCreated != null : !this$accountDateCreated.equals(other$accountDateCreated))
            return false;
        final java.lang.Object this$accountDateFirstUsed = this.getAccountDateFirstUsed();
        final java.lang.Object other$accountDateFirstUsed = other.getAccountDateFirstUsed();
        if (this$accountDateFirstUsed == null ? other$accountDateFirstUsed != null : !this$accountDateFirstUsed.equals(other$accountDateFirstUsed))
            return false;
        final java.lang.Object this$accountAppPush = this.getAccountAppPush();
        final java.lang.Object other$accountAppPush = other.getAccountAppPush();
        if (this$accountAppPush == null ? other$accountAppPush != null : !this$accountAppPush.equals(other$accountAppPush))
            return false;
        final java.lang.Object this$accountAppDataStorage = this.getAccountAppDataStorage();
        final java.lang.Object other$accountAppDataStorage = other.getAccountAppDataStorage();
        if (this$accountAppDataStorage == null ? other$accountAppDataStorage != null : !this$accountAppDataStorage.equals(other$accountAppDataStorage))
            return false;
        final java.lang.Object this$accountAccessLevel = this.getAccountAccessLevel();
        final java.lang.Object other$accountAccessLevel = other.getAccountAccessLevel();
        if (this$accountAccessLevel == null ? other$accountAccessLevel != null : !this$accountAccessLevel.equals(other$accountAccessLevel))
            return false;
        final java.lang.Object this$accountAttendeeFlag = this.getAccountAttendeeFlag();
        final java.lang.Object other$accountAttendeeFlag = other.getAccountAttendeeFlag();
        if (this$accountAttendeeFlag == null ? other$accountAttendeeFlag != null : !this$accountAttendeeFlag.equals(other$accountAttendeeFlag))
            return false;
        final java.lang.Object this$accountShareFirstName = this.getAccountShareFirstName();
        final java.lang.Object other$accountShareFirstName = other.getAccountShareFirstName();
        if (this$accountShareFirstName == null ? other$accountShareFirstName != null : !this$accountShareFirstName.equals(other$accountShareFirstName))
            return false;
        final java.lang.Object this$accountShareLastName = this.getAccountShareLastName();
        final java.lang.Object other$accountShareLastName = other.getAccountShareLastName();
        if (this$accountShareLastName == null ? other$accountShareLastName != null : !this$accountShareLastName.equals(other$accountShareLastName))
            return false;
        final java.lang.Object this$accountSharePosition = this.getAccountSharePosition();
        final java.lang.Object other$accountSharePosition = other.getAccountSharePosition();
        if (this$accountSharePosition == null ? other$accountSharePosition != null : !this$accountSharePosition.equals(other$accountSharePosition))
            return false;
        final java.lang.Object this$accountShareOrganization = this.getAccountShareOrganization();
        final java.lang.Object other$accountShareOrganization = other.getAccountShareOrganization();
        if (this$accountShareOrganization == null ? other$accountShareOrganization != null : !this$accountShareOrganization.equals(other$accountShareOrganization))
            return false;
        final java.lang.Object this$accountShareCity = this.getAccountShareCity();
        final java.lang.Object other$accountShareCity = other.getAccountShareCity();
        if (this$accountShareCity == null ? other$accountShareCity != null : !this$accountShareCity.equals(other$accountShareCity))
            return false;
        final java.lang.Object this$accountShareState = this.getAccountShareState();
        final java.lang.Object other$accountShareState = other.getAccountShareState();
        if (this$accountShareState == null ? other$accountShareState != null : !this$accountShareState.equals(other$accountShareState))
            return false;
        final java.lang.Object this$accountShareCountry = this.getAccountShareCountry();
        final java.lang.Object other$accountShareCountry = other.getAccountShareCountry();
        if (this$accountShareCountry == null ? other$accountShareCountry != null : !this$accountShareCountry.equals(other$accountShareCountry))
            return false;
        final java.lang.Object this$accountShareTelephoneCell = this.getAccountShareTelephoneCell();
        final java.lang.Object other$accountShareTelephoneCell = other.getAccountShareTelephoneCell();
        if (this$accountShareTelephoneCell == null ? other$accountShareTelephoneCell != null : !this$accountShareTelephoneCell.equals(other$accountShareTelephoneCell))
            return false;
        final java.lang.Object this$accountShareTelephoneOffice = this.getAccountShareTelephoneOffice();
        final java.lang.Object other$accountShareTelephoneOffice = other.getAccountShareTelephoneOffice();
        if (this$accountShareTelephoneOffice == null ? other$accountShareTelephoneOffice != null : !this$accountShareTelephoneOffice.equals(other$accountShareTelephoneOffice))
            return false;
        final java.lang.Object this$accountShareEmail = this.getAccountShareEmail();
        final java.lang.Object other$accountShareEmail = other.getAccountShareEmail();
        if (this$accountShareEmail == null ? other$accountShareEmail != null : !this$accountShareEmail.equals(other$accountShareEmail))
            return false;
        final java.lang.Object this$accountShareFlag = this.getAccountShareFlag();
        final java.lang.Object other$accountShareFlag = other.getAccountShareFlag();
        if (this$accountShareFlag == null ? other$accountShareFlag != null : !this$accountShareFlag.equals(other$accountShareFlag))
            return false;
        final java.lang.Object this$accountShareDateUpdated = this.getAccountShareDateUpdated();
        final java.lang.Object other$accountShareDateUpdated = other.getAccountShareDateUpdated();
        if (this$accountShareDateUpdated == null ? other$accountShareDateUpdated != null : !this$accountShareDateUpdated.equals(other$accountShareDateUpdated))
            return false;
        // Booleans are compared directly; primitives need no null handling.
        if (this.isPrivacySigned() != other.isPrivacySigned()) return false;
        if (this.isFrontMatterSigned() != other.isFrontMatterSigned()) return false;
        if (this.isManualSyncPref() != other.isManualSyncPref()) return false;
        if (this.isSaveAudioFiles() != other.isSaveAudioFiles()) return false;
        if (this.isAutoPlayAudio() != other.isAutoPlayAudio()) return false;
        if (this.isAccountShareOptionSet() != other.isAccountShareOptionSet()) return false;
        if (this.isIntroViewed() != other.isIntroViewed()) return false;
        if (this.isShareProfileEntered() != other.isShareProfileEntered()) return false;
        if (this.isShareProfilePosted() != other.isShareProfilePosted()) return false;
        if (this.isBasicProfilePosted() != other.isBasicProfilePosted()) return false;
        if (this.isAppUserDownloaded() != other.isAppUserDownloaded()) return false;
        if (this.isConfigInfoDownloaded() != other.isConfigInfoDownloaded()) return false;
        if (this.isExhibitorsDownloaded() != other.isExhibitorsDownloaded()) return false;
        if (this.isEventInfoDownloaded() != other.isEventInfoDownloaded()) return false;
        if (this.isPostersDownloaded() != other.isPostersDownloaded()) return false;
        if (this.isAttendeesDownloaded() != other.isAttendeesDownloaded()) return false;
        if (this.isTasksDownloaded() != other.isTasksDownloaded()) return false;
        if (this.isNewsDownloaded() != other.isNewsDownloaded()) return false;
        final java.lang.Object this$accountUCodesPDF = this.getAccountUCodesPDF();
        final java.lang.Object other$accountUCodesPDF = other.getAccountUCodesPDF();
        if (this$accountUCodesPDF == null ? other$accountUCodesPDF != null : !this$accountUCodesPDF.equals(other$accountUCodesPDF))
            return false;
        final java.lang.Object this$accountUCodesMp3 = this.getAccountUCodesMp3();
        final java.lang.Object other$accountUCodesMp3 = other.getAccountUCodesMp3();
        if (this$accountUCodesMp3 == null ? other$accountUCodesMp3 != null : !this$accountUCodesMp3.equals(other$accountUCodesMp3))
            return false;
        final java.lang.Object this$accountSharePhoto = this.getAccountSharePhoto();
        final java.lang.Object other$accountSharePhoto = other.getAccountSharePhoto();
        if (this$accountSharePhoto == null ? other$accountSharePhoto != null : !this$accountSharePhoto.equals(other$accountSharePhoto))
            return false;
        final java.lang.Object this$accountQrCodeBlob = this.getAccountQrCodeBlob();
        final java.lang.Object other$accountQrCodeBlob = other.getAccountQrCodeBlob();
        if (this$accountQrCodeBlob == null ? other$accountQrCodeBlob != null : !this$accountQrCodeBlob.equals(other$accountQrCodeBlob))
            return false;
        if (this.isPosterQualitySet() != other.isPosterQualitySet()) return false;
        final java.lang.Object this$posterQuality = this.getPosterQuality();
        final java.lang.Object other$posterQuality = other.getPosterQuality();
        if (this$posterQuality == null ? other$posterQuality != null : !this$posterQuality.equals(other$posterQuality))
            return false;
        final java.lang.Object this$accountCustom1 = this.getAccountCustom1();
        final java.lang.Object other$accountCustom1 = other.getAccountCustom1();
        if (this$accountCustom1 == null ? other$accountCustom1 != null : !this$accountCustom1.equals(other$accountCustom1))
            return false;
        final java.lang.Object this$accountCustom2 = this.getAccountCustom2();
        final java.lang.Object other$accountCustom2 = other.getAccountCustom2();
        if (this$accountCustom2 == null ? other$accountCustom2 != null : !this$accountCustom2.equals(other$accountCustom2))
            return false;
        final java.lang.Object this$accountCustom3 = this.getAccountCustom3();
        final java.lang.Object other$accountCustom3 = other.getAccountCustom3();
        if (this$accountCustom3 == null ? other$accountCustom3 != null : !this$accountCustom3.equals(other$accountCustom3))
            return false;
        final java.lang.Object this$accountCustom4 = this.getAccountCustom4();
        final java.lang.Object other$accountCustom4 = other.getAccountCustom4();
        if (this$accountCustom4 == null ? other$accountCustom4 != null : !this$accountCustom4.equals(other$accountCustom4))
            return false;
        final java.lang.Object this$accountCustom5 = this.getAccountCustom5();
        final java.lang.Object other$accountCustom5 = other.getAccountCustom5();
        if (this$accountCustom5 == null ? other$accountCustom5 != null : !this$accountCustom5.equals(other$accountCustom5))
            return false;
        final java.lang.Object this$accountCustom6 = this.getAccountCustom6();
        final java.lang.Object other$accountCustom6 = other.getAccountCustom6();
        if (this$accountCustom6 == null ? other$accountCustom6 != null : !this$accountCustom6.equals(other$accountCustom6))
            return false;
        final java.lang.Object this$accountCustom7 = this.getAccountCustom7();
        final java.lang.Object other$accountCustom7 = other.getAccountCustom7();
        if (this$accountCustom7 == null ? other$accountCustom7 != null : !this$accountCustom7.equals(other$accountCustom7))
            return false;
        final java.lang.Object this$accountCustom8 = this.getAccountCustom8();
        final java.lang.Object other$accountCustom8 = other.getAccountCustom8();
        if (this$accountCustom8 == null ? other$accountCustom8 != null : !this$accountCustom8.equals(other$accountCustom8))
            return false;
        final java.lang.Object this$accountCustom9 = this.getAccountCustom9();
        final java.lang.Object other$accountCustom9 = other.getAccountCustom9();
        if (this$accountCustom9 == null ? other$accountCustom9 != null : !this$accountCustom9.equals(other$accountCustom9))
            return false;
        final java.lang.Object this$accountCustom10 = this.getAccountCustom10();
        final java.lang.Object other$accountCustom10 = other.getAccountCustom10();
        if (this$accountCustom10 == null ? other$accountCustom10 != null : !this$accountCustom10.equals(other$accountCustom10))
            return false;
        final java.lang.Object this$accountRegID = this.getAccountRegID();
        final java.lang.Object other$accountRegID = other.getAccountRegID();
        if (this$accountRegID == null ? other$accountRegID != null : !this$accountRegID.equals(other$accountRegID))
            return false;
        final java.lang.Object this$accountAssocID = this.getAccountAssocID();
        final java.lang.Object other$accountAssocID = other.getAccountAssocID();
        if (this$accountAssocID == null ? other$accountAssocID != null : !this$accountAssocID.equals(other$accountAssocID))
            return false;
        final java.lang.Object this$attendeeProfileAnswers = this.getAttendeeProfileAnswers();
        final java.lang.Object other$attendeeProfileAnswers = other.getAttendeeProfileAnswers();
        if (this$attendeeProfileAnswers == null ? other$attendeeProfileAnswers != null : !this$attendeeProfileAnswers.equals(other$attendeeProfileAnswers))
            return false;
        // Compared through getRole, so any stored role isNotEmptyText rejects compares equal to
        // "0".
        final java.lang.Object this$role = this.getRole();
        final java.lang.Object other$role = other.getRole();
        if (this$role == null ? other$role != null : !this$role.equals(other$role)) return false;
        final java.lang.Object this$roleJson = this.getRoleJson();
        final java.lang.Object other$roleJson = other.getRoleJson();
        if (this$roleJson == null ? other$roleJson != null : !this$roleJson.equals(other$roleJson))
            return false;
        final java.lang.Object this$lockData = this.getLockData();
        final java.lang.Object other$lockData = other.getLockData();
        if (this$lockData == null ? other$lockData != null : !this$lockData.equals(other$lockData))
            return false;
        final java.lang.Object this$accountBiography = this.getAccountBiography();
        final java.lang.Object other$accountBiography = other.getAccountBiography();
        if (this$accountBiography == null ? other$accountBiography != null : !this$accountBiography.equals(other$accountBiography))
            return false;
        final java.lang.Object this$accountLinkedIn = this.getAccountLinkedIn();
        final java.lang.Object other$accountLinkedIn = other.getAccountLinkedIn();
        if (this$accountLinkedIn == null ? other$accountLinkedIn != null : !this$accountLinkedIn.equals(other$accountLinkedIn))
            return false;
        final java.lang.Object this$accountFacebook = this.getAccountFacebook();
        final java.lang.Object other$accountFacebook = other.getAccountFacebook();
        if (this$accountFacebook == null ? other$accountFacebook != null : !this$accountFacebook.equals(other$accountFacebook))
            return false;
        final java.lang.Object this$accountTwitter = this.getAccountTwitter();
        final java.lang.Object other$accountTwitter = other.getAccountTwitter();
        if (this$accountTwitter == null ? other$accountTwitter != null : !this$accountTwitter.equals(other$accountTwitter))
            return false;
        final java.lang.Object this$accountBlog = this.getAccountBlog();
        final java.lang.Object other$accountBlog = other.getAccountBlog();
        if (this$accountBlog == null ? other$accountBlog != null : !this$accountBlog.equals(other$accountBlog))
            return false;
        final java.lang.Object this$accountWebsite = this.getAccountWebsite();
        final java.lang.Object other$accountWebsite = other.getAccountWebsite();
        if (this$accountWebsite == null ? other$accountWebsite != null : !this$accountWebsite.equals(other$accountWebsite))
            return false;
        final java.lang.Object this$accountShareBiography = this.getAccountShareBiography();
        final java.lang.Object other$accountShareBiography = other.getAccountShareBiography();
        if (this$accountShareBiography == null ? other$accountShareBiography != null : !this$accountShareBiography.equals(other$accountShareBiography))
            return false;
        final java.lang.Object this$accountShareLinkedIn = this.getAccountShareLinkedIn();
        final java.lang.Object other$accountShareLinkedIn = other.getAccountShareLinkedIn();
        if (this$accountShareLinkedIn == null ? other$accountShareLinkedIn != null : !this$accountShareLinkedIn.equals(other$accountShareLinkedIn))
            return false;
        final java.lang.Object this$accountShareFacebook = this.getAccountShareFacebook();
        final java.lang.Object other$accountShareFacebook = other.getAccountShareFacebook();
        if (this$accountShareFacebook == null ? other$accountShareFacebook != null : !this$accountShareFacebook.equals(other$accountShareFacebook))
            return false;
        final java.lang.Object this$accountShareTwitter = this.getAccountShareTwitter();
        final java.lang.Object other$accountShareTwitter = other.getAccountShareTwitter();
        if (this$accountShareTwitter == null ? other$accountShareTwitter != null : !this$accountShareTwitter.equals(other$accountShareTwitter))
            return false;
        final java.lang.Object this$accountShareBlog = this.getAccountShareBlog();
        final java.lang.Object other$accountShareBlog = other.getAccountShareBlog();
        if (this$accountShareBlog == null ? other$accountShareBlog != null : !this$accountShareBlog.equals(other$accountShareBlog))
            return false;
        final java.lang.Object this$accountShareWebsite = this.getAccountShareWebsite();
        final java.lang.Object other$accountShareWebsite = other.getAccountShareWebsite();
        if (this$accountShareWebsite == null ? other$accountShareWebsite != null : !this$accountShareWebsite.equals(other$accountShareWebsite))
            return false;
        // Compares decoded tile lists, not the roleTiles field: each side parses its own roleJson,
        // and List.equals then compares element by element using HomeScreenWidget's equals.
        final java.lang.Object this$roleTiles = this.getRoleTiles();
        final java.lang.Object other$roleTiles = other.getRoleTiles();
        if (this$roleTiles == null ? other$roleTiles != null : !this$roleTiles.equals(other$roleTiles))
            return false;
        // The accepted-role lists are compared as lists, so order matters: ["1", "3", "6"] and
        // ["6", "3", "1"] differ.
        final java.lang.Object this$hermesRoles = this.getHermesRoles();
        final java.lang.Object other$hermesRoles = other.getHermesRoles();
        if (this$hermesRoles == null ? other$hermesRoles != null : !this$hermesRoles.equals(other$hermesRoles))
            return false;
        // Every compared field matched; privateBuildCodes, like the four fields listed at
        // profileID, was never checked.
        return true;
    }

    /**
     * Folds the same getters equals compares, in the same order, into one int, so objects equal
     * under equals get equal hashes. int arithmetic wraps on overflow, so large intermediate
     * values still give a valid hash.
     */
    @Override
    public int hashCode() {
        // Each step computes result = result * 59 + fieldHash.
        final int PRIME = 59;
        int result = 1;
        final long $id = this.getId();
        // Folds the 64-bit id into 32 bits by XOR of its high and low halves: id 5 gives 5 >>> 32
        // = 0, 0 ^ 5 = 5, and result = 1 * 59 + 5 = 64.
        result = result * PRIME + (int) ($id >>> 32 ^ $id);
        final java.lang.Object $appEventID = this.getAppEventID();
        // A null string contributes 43: continuing from 64 with appEventID null, result = 64 * 59
        // + 43 = 3819.
        result = result * PRIME + ($appEventID == null ? 43 : $appEventID.hashCode());
        final java.lang.Object $appClientID = this.getAppClientID();
        result = result * PRIME + ($appClientID == null ? 43 : $appClientID.hashCode());
        final java.lang.Object $accountID = this.getAccountID();
        result = result * PRIME + ($accountID == null ? 43 : $accountID.hashCode());
        final java.lang.Object $accountEventID = this.getAccountEventID();
        result = result * PRIME + ($accountEventID == null ? 43 : $accountEventID.hashCode());
        final java.lang.Object $accountClientID = this.getAccountClientID();
        result = result * PRIME + ($accountClientID == null ? 43 : $accountClientID.hashCode());
        final java.lang.Object $accountSession = this.getAccountSession();
        result = result * PRIME + ($accountSession == null ? 43 : $accountSession.hashCode());
        final java.lang.Object $accountKey = this.getAccountKey();
        result = result * PRIME + ($accountKey == null ? 43 : $accountKey.hashCode());
        final java.lang.Object $accountEmail = this.getAccountEmail();
        result = result * PRIME + ($accountEmail == null ? 43 : $accountEmail.hashCode());
        final java.lang.Object $accountStatus = this.getAccountStatus();
        result = result * PRIME + ($accountStatus == null ? 43 : $accountStatus.hashCode());
        final java.lang.Object $accountPrefix = this.getAccountPrefix();
        result = result * PRIME + ($accountPrefix == null ? 43 : $accountPrefix.hashCode());
        final java.lang.Object $accountFirstName = this.getAccountFirstName();
        result = result * PRIME + ($accountFirstName == null ? 43 : $accountFirstName.hashCode());
        final java.lang.Object $accountMI = this.getAccountMI();
        result = result * PRIME + ($accountMI == null ? 43 : $accountMI.hashCode());
        final java.lang.Object $accountLastName = this.getAccountLastName();
        result = result * PRIME + ($accountLastName == null ? 43 : $accountLastName.hashCode());
        final java.lang.Object $accountSuffix = this.getAccountSuffix();
        result = result * PRIME + ($accountSuffix == null ? 43 : $accountSuffix.hashCode());
        final java.lang.Object $accountCredentials = this.getAccountCredentials();
        result = result * PRIME + ($accountCredentials == null ? 43 : $accountCredentials.hashCode());
        final java.lang.Object $accountPosition = this.getAccountPosition();
        result = result * PRIME + ($accountPosition == null ? 43 : $accountPosition.hashCode());
        final java.lang.Object $accountOrganization = this.getAccountOrganization();
        result = result * PRIME + ($accountOrganization == null ? 43 : $accountOrganization.hashCode());
        final java.lang.Object $accountAddress1 = this.getAccountAddress1();
        result = result * PRIME + ($accountAddress1 == null ? 43 : $accountAddress1.hashCode());
        final java.lang.Object $accountAddress2 = this.getAccountAddress2();
        result = result * PRIME + ($accountAddress2 == null ? 43 : $accountAddress2.hashCode());
        final java.lang.Object $accountAddress3 = this.getAccountAddress3();
        result = result * PRIME + ($accountAddress3 == null ? 43 : $accountAddress3.hashCode());
        final java.lang.Object $accountCity = this.getAccountCity();
        result = result * PRIME + ($accountCity == null ? 43 : $accountCity.hashCode());
        final java.lang.Object $accountState = this.getAccountState();
        result = result * PRIME + ($accountState == null ? 43 : $accountState.hashCode());
        final java.lang.Object $accountZip = this.getAccountZip();
        result = result * PRIME + ($accountZip == null ? 43 : $accountZip.hashCode());
        final java.lang.Object $accountCountry = this.getAccountCountry();
        result = result * PRIME + ($accountCountry == null ? 43 : $accountCountry.hashCode());
        final java.lang.Object $accountTelephoneOffice = this.getAccountTelephoneOffice();
        result = result * PRIME + ($accountTelephoneOffice == null ? 43 : $accountTelephoneOffice.hashCode());
        final java.lang.Object $accountTelephoneCell = this.getAccountTelephoneCell();
        result = result * PRIME + ($accountTelephoneCell == null ? 43 : $accountTelephoneCell.hashCode());
        final java.lang.Object $accountTelephoneHome = this.getAccountTelephoneHome();
        result = result * PRIME + ($accountTelephoneHome == null ? 43 : $accountTelephoneHome.hashCode());
        final java.lang.Object $accountLoginsWebsite = this.getAccountLoginsWebsite();
        result = result * PRIME + ($accountLoginsWebsite == null ? 43 : $accountLoginsWebsite.hashCode());
        final java.lang.Object $accountLoginsApp = this.getAccountLoginsApp();
        result = result * PRIME + ($accountLoginsApp == null ? 43 : $accountLoginsApp.hashCode());
        final java.lang.Object $accountDateLastLoginWebsite = this.getAccountDateLastLoginWebsite();
        result = result * PRIME + ($accountDateLastLoginWebsite == null ? 43 : $accountDateLastLoginWebsite.hashCode());
        final java.lang.Object $accountDateLastLoginApp = this.getAccountDateLastLoginApp();
        result = result * PRIME + ($accountDateLastLoginApp == null ? 43 : $accountDateLastLoginApp.hashCode());
        final java.lang.Object $accountDateCreated = this.getAccountDateCreated();
        result = result * PRIME + ($accountDateCreated == null ? 43 : $accountDateCreated.hashCode());
        final java.lang.Object $accountDateFirstUsed = this.getAccountDateFirstUsed();
        result = result * PRIME + ($accountDateFirstUsed == null ? 43 : $accountDateFirstUsed.hashCode());
        final java.lang.Object $accountAppPush = this.getAccountAppPush();
        result = result * PRIME + ($accountAppPush == null ? 43 : $accountAppPush.hashCode());
        final java.lang.Object $accountAppDataStorage = this.getAccountAppDataStorage();
        result = result * PRIME + ($accountAppDataStorage == null ? 43 : $accountAppDataStorage.hashCode());
        final java.lang.Object $accountAccessLevel = this.getAccountAccessLevel();
        result = result * PRIME + ($accountAccessLevel == null ? 43 : $accountAccessLevel.hashCode());
        final java.lang.Object $accountAttendeeFlag = this.getAccountAttendeeFlag();
        result = result * PRIME + ($accountAttendeeFlag == null ? 43 : $accountAttendeeFlag.hashCode());
        final java.lang.Object $accountShareFirstName = this.getAccountShareFirstName();
        result = result * PRIME + ($accountShareFirstName == null ? 43 : $accountShareFirstName.hashCode());
        final java.lang.Object $accountShareLastName = this.getAccountShareLastName();
        result = result * PRIME + ($accountShareLastName == null ? 43 : $accountShareLastName.hashCode());
        final java.lang.Object $accountSharePosition = this.getAccountSharePosition();
        result = result * PRIME + ($accountSharePosition == null ? 43 : $accountSharePosition.hashCode());
        final java.lang.Object $accountShareOrganization = this.getAccountShareOrganization();
        result = result * PRIME + ($accountShareOrganization == null ? 43 : $accountShareOrganization.hashCode());
        final java.lang.Object $accountShareCity = this.getAccountShareCity();
        result = result * PRIME + ($accountShareCity == null ? 43 : $accountShareCity.hashCode());
        final java.lang.Object $accountShareState = this.getAccountShareState();
        result = result * PRIME + ($accountShareState == null ? 43 : $accountShareState.hashCode());
        final java.lang.Object $accountShareCountry = this.getAccountShareCountry();
        result = result * PRIME + ($accountShareCountry == null ? 43 : $accountShareCountry.hashCode());
        final java.lang.Object $accountShareTelephoneCell = this.getAccountShareTelephoneCell();
        result = result * PRIME + ($accountShareTelephoneCell == null ? 43 : $accountShareTelephoneCell.hashCode());
        final java.lang.Object $accountShareTelephoneOffice = this.getAccountShareTelephoneOffice();
        result = result * PRIME + ($accountShareTelephoneOffice == null ? 43 : $accountShareTelephoneOffice.hashCode());
        final java.lang.Object $accountShareEmail = this.getAccountShareEmail();
        result = result * PRIME + ($accountShareEmail == null ? 43 : $accountShareEmail.hashCode());
        final java.lang.Object $accountShareFlag = this.getAccountShareFlag();
        result = result * PRIME + ($accountShareFlag == null ? 43 : $accountShareFlag.hashCode());
        final java.lang.Object $accountShareDateUpdated = this.getAccountShareDateUpdated();
        result = result * PRIME + ($accountShareDateUpdated == null ? 43 : $accountShareDateUpdated.hashCode());
        // Booleans contribute 79 for true and 97 for false, so a false flag still moves the hash
        // and differs from a true one.
        result = result * PRIME + (this.isPrivacySigned() ? 79 : 97);
        result = result * PRIME + (this.isFrontMatterSigned() ? 79 : 97);
        result = result * PRIME + (this.isManualSyncPref() ? 79 : 97);
        result = result * PRIME + (this.isSaveAudioFiles() ? 79 : 97);
        result = result * PRIME + (this.isAutoPlayAudio() ? 79 : 97);
        result = result * PRIME + (this.isAccountShareOptionSet() ? 79 : 97);
        result = result * PRIME + (this.isIntroViewed() ? 79 : 97);
        result = result * PRIME + (this.isShareProfileEntered() ? 79 : 97);
        result = result * PRIME + (this.isShareProfilePosted() ? 79 : 97);
        result = result * PRIME + (this.isBasicProfilePosted() ? 79 : 97);
        result = result * PRIME + (this.isAppUserDownloaded() ? 79 : 97);
        result = result * PRIME + (this.isConfigInfoDownloaded() ? 79 : 97);
        result = result * PRIME + (this.isExhibitorsDownloaded() ? 79 : 97);
        result = result * PRIME + (this.isEventInfoDownloaded() ? 79 : 97);
        result = result * PRIME + (this.isPostersDownloaded() ? 79 : 97);
        result = result * PRIME + (this.isAttendeesDownloaded() ? 79 : 97);
        result = result * PRIME + (this.isTasksDownloaded() ? 79 : 97);
        result = result * PRIME + (this.isNewsDownloaded() ? 79 : 97);
        final java.lang.Object $accountUCodesPDF = this.getAccountUCodesPDF();
        result = result * PRIME + ($accountUCodesPDF == null ? 43 : $accountUCodesPDF.hashCode());
        final java.lang.Object $accountUCodesMp3 = this.getAccountUCodesMp3();
        result = result * PRIME + ($accountUCodesMp3 == null ? 43 : $accountUCodesMp3.hashCode());
        final java.lang.Object $accountSharePhoto = this.getAccountSharePhoto();
        result = result * PRIME + ($accountSharePhoto == null ? 43 : $accountSharePhoto.hashCode());
        final java.lang.Object $accountQrCodeBlob = this.getAccountQrCodeBlob();
        result = result * PRIME + ($accountQrCodeBlob == null ? 43 : $accountQrCodeBlob.hashCode());
        result = result * PRIME + (this.isPosterQualitySet() ? 79 : 97);
        final java.lang.Object $posterQuality = this.getPosterQuality();
        result = result * PRIME + ($posterQuality == null ? 43 : $posterQuality.hashCode());
        final java.lang.Object $accountCustom1 = this.getAccountCustom1();
        result = result * PRIME + ($accountCustom1 == null ? 43 : $accountCustom1.hashCode());
        final java.lang.Object $accountCustom2 = this.getAccountCustom2();
        result = result * PRIME + ($accountCustom2 == null ? 43 : $accountCustom2.hashCode());
        final java.lang.Object $accountCustom3 = this.getAccountCustom3();
        result = result * PRIME + ($accountCustom3 == null ? 43 : $accountCustom3.hashCode());
        final java.lang.Object $accountCustom4 = this.getAccountCustom4();
        result = result * PRIME + ($accountCustom4 == null ? 43 : $accountCustom4.hashCode());
        final java.lang.Object $accountCustom5 = this.getAccountCustom5();
        result = result * PRIME + ($accountCustom5 == null ? 43 : $accountCustom5.hashCode());
        final java.lang.Object $accountCustom6 = this.getAccountCustom6();
        result = result * PRIME + ($accountCustom6 == null ? 43 : $accountCustom6.hashCode());
        final java.lang.Object $accountCustom7 = this.getAccountCustom7();
        result = result * PRIME + ($accountCustom7 == null ? 43 : $accountCustom7.hashCode());
        final java.lang.Object $accountCustom8 = this.getAccountCustom8();
        result = result * PRIME + ($accountCustom8 == null ? 43 : $accountCustom8.hashCode());
        final java.lang.Object $accountCustom9 = this.getAccountCustom9();
        result = result * PRIME + ($accountCustom9 == null ? 43 : $accountCustom9.hashCode());
        final java.lang.Object $accountCustom10 = this.getAccountCustom10();
        result = result * PRIME + ($accountCustom10 == null ? 43 : $accountCustom10.hashCode());
        final java.lang.Object $accountRegID = this.getAccountRegID();
        result = result * PRIME + ($accountRegID == null ? 43 : $accountRegID.hashCode());
        final java.lang.Object $accountAssocID = this.getAccountAssocID();
        result = result * PRIME + ($accountAssocID == null ? 43 : $accountAssocID.hashCode());
        final java.lang.Object $attendeeProfileAnswers = this.getAttendeeProfileAnswers();
        result = result * PRIME + ($attendeeProfileAnswers == null ? 43 : $attendeeProfileAnswers.hashCode());
        final java.lang.Object $role = this.getRole();
        // Uses getRole, matching equals, so a null role hashes like "0".
        result = result * PRIME + ($role == null ? 43 : $role.hashCode());
        final java.lang.Object $roleJson = this.getRoleJson();
        result = result * PRIME + ($roleJson == null ? 43 : $roleJson.hashCode());
        final java.lang.Object $lockData = this.getLockData();
        result = result * PRIME + ($lockData == null ? 43 : $lockData.hashCode());
        final java.lang.Object $accountBiography = this.getAccountBiography();
        result = result * PRIME + ($accountBiography == null ? 43 : $accountBiography.hashCode());
        final java.lang.Object $accountLinkedIn = this.getAccountLinkedIn();
        result = result * PRIME + ($accountLinkedIn == null ? 43 : $accountLinkedIn.hashCode());
        final java.lang.Object $accountFacebook = this.getAccountFacebook();
        result = result * PRIME + ($accountFacebook == null ? 43 : $accountFacebook.hashCode());
        final java.lang.Object $accountTwitter = this.getAccountTwitter();
        result = result * PRIME + ($accountTwitter == null ? 43 : $accountTwitter.hashCode());
        final java.lang.Object $accountBlog = this.getAccountBlog();
        result = result * PRIME + ($accountBlog == null ? 43 : $accountBlog.hashCode());
        final java.lang.Object $accountWebsite = this.getAccountWebsite();
        result = result * PRIME + ($accountWebsite == null ? 43 : $accountWebsite.hashCode());
        final java.lang.Object $accountShareBiography = this.getAccountShareBiography();
        result = result * PRIME + ($accountShareBiography == null ? 43 : $accountShareBiography.hashCode());
        final java.lang.Object $accountShareLinkedIn = this.getAccountShareLinkedIn();
        result = result * PRIME + ($accountShareLinkedIn == null ? 43 : $accountShareLinkedIn.hashCode());
        final java.lang.Object $accountShareFacebook = this.getAccountShareFacebook();
        result = result * PRIME + ($accountShareFacebook == null ? 43 : $accountShareFacebook.hashCode());
        final java.lang.Object $accountShareTwitter = this.getAccountShareTwitter();
        result = result * PRIME + ($accountShareTwitter == null ? 43 : $accountShareTwitter.hashCode());
        final java.lang.Object $accountShareBlog = this.getAccountShareBlog();
        result = result * PRIME + ($accountShareBlog == null ? 43 : $accountShareBlog.hashCode());
        final java.lang.Object $accountShareWebsite = this.getAccountShareWebsite();
        result = result * PRIME + ($accountShareWebsite == null ? 43 : $accountShareWebsite.hashCode());
        final java.lang.Object $roleTiles = this.getRoleTiles();
        // Parses roleJson again, so each hash costs a Gson decode; the contribution is the
        // hashCode of the decoded list, or of the empty list.
        result = result * PRIME + ($roleTiles == null ? 43 : $roleTiles.hashCode());
        final java.lang.Object $hermesRoles = this.getHermesRoles();
        result = result * PRIME + ($hermesRoles == null ? 43 : $hermesRoles.hashCode());
        return result;
    }

    /**
     * Returns true for any AccountDetails, subclasses included; equals calls it on the other
     * object.
     */
    protected boolean canEqual(final java.lang.Object other) {
        return other instanceof AccountDetails;
    }

    /**
     * Prints fields directly rather than through getters: role shows the raw value, not getRole's
     * "0" fallback, and roleTiles shows the unstored field, not the list getRoleTiles would
     * decode.
     */
    @Override
    public String toString() {
        // Includes profileID, rosterID, privacyConsent and gdprSigned, which equals leaves out,
        // and omits privateBuildCodes; string values appear inside single quotes, and a null field
        // prints as null.
        return "AccountDetails{" +
                "id=" + id +
                ", appEventID='" + appEventID + '\'' +
                ", appClientID='" + appClientID + '\'' +
                ", accountID='" + accountID + '\'' +
                ", accountEventID='" + accountEventID + '\'' +
                ", accountClientID='" + accountClientID + '\'' +
                ", accountSession='" + accountSession + '\'' +
                ", accountKey='" + accountKey + '\'' +
                ", accountEmail='" + accountEmail + '\'' +
                ", accountStatus='" + accountStatus + '\'' +
                ", accountPrefix='" + accountPrefix + '\'' +
                ", accountFirstName='" + accountFirstName + '\'' +
                ", accountMI='" + accountMI + '\'' +
                ", accountLastName='" + accountLastName + '\'' +
                ", accountSuffix='" + accountSuffix + '\'' +
                ", accountCredentials='" + accountCredentials + '\'' +
                ", accountPosition='" + accountPosition + '\'' +
                ", accountOrganization='" + accountOrganization + '\'' +
                ", accountAddress1='" + accountAddress1 + '\'' +
                ", accountAddress2='" + accountAddress2 + '\'' +
                ", accountAddress3='" + accountAddress3 + '\'' +
                ", accountCity='" + accountCity + '\'' +
                ", accountState='" + accountState + '\'' +
                ", accountZip='" + accountZip + '\'' +
                ", accountCountry='" + accountCountry + '\'' +
                ", accountTelephoneOffice='" + accountTelephoneOffice + '\'' +
                ", accountTelephoneCell='" + accountTelephoneCell + '\'' +
                ", accountTelephoneHome='" + accountTelephoneHome + '\'' +
                ", accountLoginsWebsite='" + accountLoginsWebsite + '\'' +
                ", accountLoginsApp='" + accountLoginsApp + '\'' +
                ", accountDateLastLoginWebsite='" + accountDateLastLoginWebsite + '\'' +
                ", accountDateLastLoginApp='" + accountDateLastLoginApp + '\'' +
                ", accountDateCreated='" + accountDateCreated + '\'' +
                ", accountDateFirstUsed='" + accountDateFirstUsed + '\'' +
                ", accountAppPush='" + accountAppPush + '\'' +
                ", accountAppDataStorage='" + accountAppDataStorage + '\'' +
                ", accountAccessLevel='" + accountAccessLevel + '\'' +
                ", accountAttendeeFlag='" + accountAttendeeFlag + '\'' +
                ", accountShareFirstName='" + accountShareFirstName + '\'' +
                ", accountShareLastName='" + accountShareLastName + '\'' +
                ", accountSharePosition='" + accountSharePosition + '\'' +
                ", accountShareOrganization='" + accountShareOrganization + '\'' +
                ", accountShareCity='" + accountShareCity + '\'' +
                ", accountShareState='" + accountShareState + '\'' +
                ", accountShareCountry='" + accountShareCountry + '\'' +
                ", accountShareTelephoneCell='" + accountShareTelephoneCell + '\'' +
                ", accountShareTelephoneOffice='" + accountShareTelephoneOffice + '\'' +
                ", accountShareEmail='" + accountShareEmail + '\'' +
                ", accountShareFlag='" + accountShareFlag + '\'' +
                ", accountShareDateUpdated='" + accountShareDateUpdated + '\'' +
                ", privacySigned=" + privacySigned +
                ", frontMatterSigned=" + frontMatterSigned +
                ", manualSyncPref=" + manualSyncPref +
                ", saveAudioFiles=" + saveAudioFiles +
                ", autoPlayAudio=" + autoPlayAudio +
                ", accountShareOptionSet=" + accountShareOptionSet +
                ", introViewed=" + introViewed +
                ", shareProfileEntered=" + shareProfileEntered +
                ", shareProfilePosted=" + shareProfilePosted +
                ", basicProfilePosted=" + basicProfilePosted +
                ", appUserDownloaded=" + appUserDownloaded +
                ", configInfoDownloaded=" + configInfoDownloaded +
                ", exhibitorsDownloaded=" + exhibitorsDownloaded +
                ", eventInfoDownloaded=" + eventInfoDownloaded +
                ", postersDownloaded=" + postersDownloaded +
                ", attendeesDownloaded=" + attendeesDownloaded +
                ", tasksDownloaded=" + tasksDownloaded +
                ", newsDownloaded=" + newsDownloaded +
                ", accountUCodesPDF='" + accountUCodesPDF + '\'' +
                ", accountUCodesMp3='" + accountUCodesMp3 + '\'' +
                ", accountSharePhoto='" + accountSharePhoto + '\'' +
                ", accountQrCodeBlob='" + accountQrCodeBlob + '\'' +
                ", posterQualitySet=" + posterQualitySet +
                ", posterQuality='" + posterQuality + '\'' +
                ", accountCustom1='" + accountCustom1 + '\'' +
                ", accountCustom2='" + accountCustom2 + '\'' +
                ", accountCustom3='" + accountCustom3 + '\'' +
                ", accountCustom4='" + accountCustom4 + '\'' +
                ", accountCustom5='" + accountCustom5 + '\'' +
                ", accountCustom6='" + accountCustom6 + '\'' +
                ", accountCustom7='" + accountCustom7 + '\'' +
                ", accountCustom8='" + accountCustom8 + '\'' +
                ", accountCustom9='" + accountCustom9 + '\'' +
                ", accountCustom10='" + accountCustom10 + '\'' +
                ", accountRegID='" + accountRegID + '\'' +
                ", accountAssocID='" + accountAssocID + '\'' +
                ", attendeeProfileAnswers='" + attendeeProfileAnswers + '\'' +
                ", role='" + role + '\'' +
                ", roleJson='" + roleJson + '\'' +
                ", lockData='" + lockData + '\'' +
                ", accountBiography='" + accountBiography + '\'' +
                ", accountLinkedIn='" + accountLinkedIn + '\'' +
                ", accountFacebook='" + accountFacebook + '\'' +
                ", accountTwitter='" + accountTwitter + '\'' +
                ", accountBlog='" + accountBlog + '\'' +
                ", accountWebsite='" + accountWebsite + '\'' +
                ", accountShareBiography='" + accountShareBiography + '\'' +
                ", accountShareLinkedIn='" + accountShareLinkedIn + '\'' +
                ", accountShareFacebook='" + accountShareFacebook + '\'' +
                ", accountShareTwitter='" + accountShareTwitter + '\'' +
                ", accountShareBlog='" + accountShareBlog + '\'' +
                ", accountShareWebsite='" + accountShareWebsite + '\'' +
                ", profileID='" + profileID + '\'' +
                ", rosterID='" + rosterID + '\'' +
                ", privacyConsent='" + privacyConsent + '\'' +
                ", gdprSigned=" + gdprSigned +
                ", roleTiles=" + roleTiles +
                ", hermesRoles=" + hermesRoles +
                '}';
    }

    /**
     * Decides whether this record's access level appears in userAccessLevel by a case-insensitive
     * substring match. With userAccessLevel "Staff,Speaker" and accountAccessLevel "speaker",
     * "staff,speaker".contains("speaker") gives true, while "admin" gives false. If either string
     * fails isNotEmptyText, access is granted.
     */
    public boolean hasAppUserAccess(String userAccessLevel) {
        // Lower-casing and the contains test run only after both values pass isNotEmptyText.
        if(TextChecks.isNotEmptyText(userAccessLevel) && TextChecks.isNotEmptyText(accountAccessLevel)) {
            // Both sides are lower-cased with the default locale before contains, so "SPEAKER" in
            // either string still matches "speaker" in the other.
            return userAccessLevel.toLowerCase().contains(accountAccessLevel.toLowerCase());
        }
        // Reached when either level fails isNotEmptyText; the method then answers true, so a
        // record without an access level passes every check.
        return true;
    }
}
