/*
 * Holds a server timestamp as epoch milliseconds plus an offset string, and converts between that
 * pair and the /Date(...)/ text. parse reads the text into a new instance and format writes it
 * back. The Adapter, attached through @JsonAdapter, makes Gson use them whenever it reads or
 * writes this type.
 */
package com.torlanix.data.model.gson;

import com.google.gson.TypeAdapter;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A server date in the form "/Date(1700000000000+0800)/": epoch milliseconds and the zone it was
 * given in ("+08:00"). A plain number is read as epoch milliseconds in UTC.
 */
@JsonAdapter(TorlanixDate.Adapter.class)
public class TorlanixDate {

    /**
     * Group 1 is the signed millisecond count, group 2 the signed offset hours and group 3 the
     * offset minutes, with an optional colon between them.
     */
    private static final Pattern FORMAT = Pattern.compile("/Date\\((-?\\d+)([+-]\\d{2})?:?(\\d{2})?\\)/");

    private long timeLong;
    /**
     * A date made with the no-argument constructor is epoch 0 in "+00:00".
     */
    private String timezone = "+00:00";

    public TorlanixDate() {
    }

    public TorlanixDate(long timeLong, String timezone) {
        this.timeLong = timeLong;
        this.timezone = timezone;
    }

    public long getTimeLong() {
        return timeLong;
    }

    public String getTimezone() {
        return timezone;
    }

    /**
     * The epoch milliseconds as text.
     */
    public String getTime() {
        return String.valueOf(timeLong);
    }

    public static TorlanixDate parse(String text) {
        Matcher m = FORMAT.matcher(text.trim());
        if (m.matches()) {
            // Example: "/Date(1700000000000+0800)/" gives groups "+08" and "00", so the zone is
            // "+08:00"; with no offset the zone is "+00:00".
            String zone = m.group(2) == null ? "+00:00" : m.group(2) + ":" + (m.group(3) == null ? "00" : m.group(3));
            return new TorlanixDate(Long.parseLong(m.group(1)), zone);
        }
        // Text outside the /Date form must be a bare number such as "1700000000000"; anything else
        // throws NumberFormatException.
        return new TorlanixDate(Long.parseLong(text.trim()), "+00:00");
    }

    public String format() {
        // Drops the colon, so "+08:00" is written as "+0800" and the parse example round-trips.
        return "/Date(" + timeLong + timezone.replace(":", "") + ")/";
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof TorlanixDate)) return false;
        TorlanixDate that = (TorlanixDate) o;
        // The zone string is compared too, so the same instant in "+08:00" and in "+00:00" is not
        // equal.
        return timeLong == that.timeLong && Objects.equals(timezone, that.timezone);
    }

    @Override
    public int hashCode() {
        return Objects.hash(timeLong, timezone);
    }

    public static final class Adapter extends TypeAdapter<TorlanixDate> {
        @Override
        public void write(JsonWriter out, TorlanixDate value) throws IOException {
            if (value == null) {
                out.nullValue();
            } else {
                out.value(value.format());
            }
        }

        @Override
        public TorlanixDate read(JsonReader in) throws IOException {
            if (in.peek() == JsonToken.NULL) {
                in.nextNull();
                return null;
            }
            // A JSON number is taken as epoch milliseconds in UTC; any other token is read as a
            // string and goes through parse.
            if (in.peek() == JsonToken.NUMBER) {
                return new TorlanixDate(in.nextLong(), "+00:00");
            }
            return parse(in.nextString());
        }
    }
}
