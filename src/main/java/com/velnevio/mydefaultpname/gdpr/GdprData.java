/*
 * Holds one downloaded privacy consent form, both as an ORMLite row and as a Serializable value.
 * GdprFormXmlHandler fills it field by field from decoded XML, GdprDataStore persists it, and
 * GdprActivity reads it back by event ID to fill its views. The column-name constants are shared
 * by the field annotations and by queries elsewhere, so renaming one changes both the schema and
 * those lookups.
 */
package com.velnevio.mydefaultpname.gdpr;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

/**
 * The basic content of the privacy policy page to display.
 */
public class GdprData implements Serializable {

    public static final String APP_CLIENT_ID_COLUMN = "appClientID";
    public static final String APP_EVENT_ID_COLUMN = "appEventID";
    public static final String CONSENT_AGREEMENT_COLUMN = "consentAgreement";
    public static final String BUTTON_LABEL_COLUMN = "buttonLabel";
    public static final String ID_COLUMN = "id";
    public static final String INSTRUCTIONS_COLUMN = "instructions";
    public static final String SUMMARY_COLUMN = "summary";
    public static final String FULL_TEXT_COLUMN = "fullText";
    public static final String TITLE_COLUMN = "title";
    public static final String LABEL_CONSENT_COLUMN = "labelConsent";
    public static final String LABEL_SUMMARY_COLUMN = "labelSummary";
    public static final String LABEL_FULL_TEXT_COLUMN = "labelFullText";

    /**
     * Primary key of the table; the XML handler fills it from the form's tcID element, and
     * creating a row with an ID already stored fails.
     */
    @DatabaseField(
        columnName = ID_COLUMN,
        id = true)
    private String id;

    /**
     * Required column: the handler sets it from the event settings when the form starts, and the
     * NOT NULL constraint rejects an insert without it.
     */
    @DatabaseField(
        canBeNull = false,
        columnName = APP_EVENT_ID_COLUMN)
    private String appEventID = null;

    /**
     * Also required, and set from the same settings as appEventID.
     */
    @DatabaseField(
        canBeNull = false,
        columnName = APP_CLIENT_ID_COLUMN)
    private String appClientID = null;

    /**
     * The remaining text columns are optional; they hold the decoded strings shown on screen and
     * stay null when the XML lacks the element.
     */
    @DatabaseField(columnName = TITLE_COLUMN)
    private String title;

    @DatabaseField(columnName = INSTRUCTIONS_COLUMN)
    private String instructions;

    @DatabaseField(columnName = BUTTON_LABEL_COLUMN)
    private String buttonLabel;

    @DatabaseField(columnName = SUMMARY_COLUMN)
    private String summary;

    @DatabaseField(columnName = CONSENT_AGREEMENT_COLUMN)
    private String consentAgreement;

    @DatabaseField(columnName = FULL_TEXT_COLUMN)
    private String fullText;

    @DatabaseField(columnName = LABEL_SUMMARY_COLUMN)
    private String labelSummary;

    @DatabaseField(columnName = LABEL_FULL_TEXT_COLUMN)
    private String labelFullText;

    @DatabaseField(columnName = LABEL_CONSENT_COLUMN)
    private String labelConsent;

    /**
     * Setters and getters are plain field accessors with no validation; ORMLite reads the
     * annotated fields directly.
     */
    public void setId(String id) {
        this.id = id;
    }

    public void setAppEventID(String appEventID) {
        this.appEventID = appEventID;
    }

    public void setAppClientID(String appClientID) {
        this.appClientID = appClientID;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setInstructions(String instructions) {
        this.instructions = instructions;
    }

    public void setButtonLabel(String buttonLabel) {
        this.buttonLabel = buttonLabel;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setConsentAgreement(String consentAgreement) {
        this.consentAgreement = consentAgreement;
    }

    public void setFullText(String fullText) {
        this.fullText = fullText;
    }

    public void setLabelSummary(String labelSummary) {
        this.labelSummary = labelSummary;
    }

    public void setLabelFullText(String labelFullText) {
        this.labelFullText = labelFullText;
    }

    public void setLabelConsent(String labelConsent) {
        this.labelConsent = labelConsent;
    }

    public String getId() {
        return id;
    }

    public String getAppEventID() {
        return appEventID;
    }

    public String getAppClientID() {
        return appClientID;
    }

    public String getTitle() {
        return title;
    }

    public String getInstructions() {
        return instructions;
    }

    public String getButtonLabel() {
        return buttonLabel;
    }

    public String getSummary() {
        return summary;
    }

    public String getConsentAgreement() {
        return consentAgreement;
    }

    public String getFullText() {
        return fullText;
    }

    public String getLabelSummary() {
        return labelSummary;
    }

    public String getLabelFullText() {
        return labelFullText;
    }

    public String getLabelConsent() {
        return labelConsent;
    }

    /**
     * Lists every column, including the full policy and agreement text, so the result can be long.
     */
    @Override
    public String toString() {
        return "GdprData{" +
            "id='" + id + '\'' +
            ", appEventID='" + appEventID + '\'' +
            ", appClientID='" + appClientID + '\'' +
            ", title='" + title + '\'' +
            ", instructions='" + instructions + '\'' +
            ", buttonLabel='" + buttonLabel + '\'' +
            ", summary='" + summary + '\'' +
            ", consentAgreement='" + consentAgreement + '\'' +
            ", fullText='" + fullText + '\'' +
            ", labelSummary='" + labelSummary + '\'' +
            ", labelFullText='" + labelFullText + '\'' +
            ", labelConsent='" + labelConsent + '\'' +
            '}';
    }

}
