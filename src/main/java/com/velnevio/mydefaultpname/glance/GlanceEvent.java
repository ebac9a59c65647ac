/*
 * Holds one event for the glance view, created only through the nested builder because the
 * constructor is private. The constructor turns the start and end millis into Calendar values,
 * formats an hour label and a day label from the start, and packs those two labels into a
 * GlanceStart. Lombok's @Data supplies the remaining accessors, equals, hashCode and toString. The
 * colour getters are written by hand so that they derive ints from the stored colour strings.
 */
package com.velnevio.mydefaultpname.glance;

import android.graphics.Color;

import com.velnevio.mydefaultpname.utils.TextChecks;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import lombok.Data;

/**
 * Lombok skips generating getColor and getTextColor because methods with those names are already
 * declared, so callers get the derived values rather than the raw fields.
 */
@Data
public final class GlanceEvent {
    private String id;

    private Calendar startTime, endTime;

    private String name;
    private String leftLabel;
    private int color;
    private boolean isHighlighted;

    private String startHour;
    private String startDay;

    /**
     * Field initialisers run before the constructor body, so both formats are ready when the
     * constructor uses them; they follow the device's default locale.
     */
    private SimpleDateFormat hourFormat = new SimpleDateFormat("h:mm a", Locale.getDefault());
    private SimpleDateFormat dayFormat = new SimpleDateFormat("EEEE, MMMM dd", Locale.getDefault());

    private GlanceStart glanceStart;

    private String backgroundColor;
    private String foregroundColor;

    /**
     * -1 marks the colour as not yet resolved; 0xffffffff is also -1, so a resolved white stays
     * equal to the marker and is simply recomputed on each call with the same result.
     */
    private int textColor = -1;

    private long startMillis, endMillis;

    private GlanceEvent(GlanceEventBuilder builder){
        id = builder.id;
        isHighlighted = builder.isHighlighted;
        leftLabel = builder.leftLabel;
        name = builder.name;
        backgroundColor = builder.backgroundColor;
        foregroundColor = builder.foregroundColor;
        
        Calendar s = Calendar.getInstance();
        s.setTimeInMillis(builder.startMillis);
        startMillis = builder.startMillis;
        endMillis = builder.endMillis;
        startTime = s;
        // The clone keeps startTime intact while the minutes are zeroed for the hour label, e.g. a
        // 14:37 start gives "2:00 PM"; seconds stay set but the pattern does not print them.
        Calendar tmpCal = (Calendar) startTime.clone();
        tmpCal.set(Calendar.MINUTE, 0);
        startHour = hourFormat.format(tmpCal.getTime());
        startDay = dayFormat.format(tmpCal.getTime());
        s = Calendar.getInstance();
        s.setTimeInMillis(builder.endMillis);
        endTime = s;

        glanceStart = new GlanceStart(startDay, startHour);
    }

    /**
     * Recomputed on every call: a null or empty string yields opaque black, while a non-empty
     * string that Color.parseColor rejects throws IllegalArgumentException out of this getter.
     */
    public int getColor(){
        if(TextChecks.isNotEmptyText((CharSequence) backgroundColor)) {
            this.color = Color.parseColor(backgroundColor);
        } else {
            this.color = 0xff000000;
        }
        return this.color;
    }

    /**
     * Resolved lazily on first use, falling back to opaque white when the string is empty or fails
     * to parse.
     */
    public int getTextColor() {
        if(textColor == -1) {
            textColor = 0xffffffff;
            if(TextChecks.isNotEmptyText((CharSequence) foregroundColor)) {
                try {
                    textColor = Color.parseColor(foregroundColor);
                } catch (IllegalArgumentException ignored) {
                }
            }
        }
        return textColor;
    }

    /**
     * Unset fields keep Java defaults, so a missing startMillis or endMillis becomes the epoch and
     * missing strings stay null.
     */
    public static final class GlanceEventBuilder {
        private String id;
        private boolean isHighlighted;
        private String leftLabel;
        private String name;
        private String backgroundColor;
        private long startMillis;
        private long endMillis;
        private String foregroundColor;

        public GlanceEventBuilder id(String id) {
            this.id = id;
            return this;
        }

        public GlanceEventBuilder isHighlighted(boolean isHighlighted) {
            this.isHighlighted = isHighlighted;
            return this;
        }

        public GlanceEventBuilder leftLabel(String leftLabel) {
            this.leftLabel = leftLabel;
            return this;
        }

        public GlanceEventBuilder name(String name) {
            this.name = name;
            return this;
        }

        public GlanceEventBuilder backgroundColor(String backgroundColor) {
            this.backgroundColor = backgroundColor;
            return this;
        }

        public GlanceEventBuilder startMillis(long startMillis) {
            this.startMillis = startMillis;
            return this;
        }

        public GlanceEventBuilder endMillis(long endMillis) {
            this.endMillis = endMillis;
            return this;
        }

        public GlanceEventBuilder foregroundColor(String foregroundColor) {
            this.foregroundColor = foregroundColor;
            return this;
        }

        public GlanceEvent build() {
            return new GlanceEvent(this);
        }
    }
}
