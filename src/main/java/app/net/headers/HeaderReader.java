/*
 * Reads header lines from a buffered source up to a blank line and collects them into OkHttp
 * Headers. Each line is split at the first colon after its first character into a name and a
 * value. A line without such a colon is kept whole under an empty name. The limit field shrinks by
 * each line's length, so it caps the combined size across calls.
 */
package app.net.headers;

import okhttp3.internal.Internal;

import java.io.IOException;

import okhttp3.Headers;

import okio.BufferedSource;

public final class HeaderReader {
    public final BufferedSource source;
    // remaining length allowed for all header lines together
    public long limit = 262144L;

    public HeaderReader(BufferedSource source) {
        this.source = source;
    }

    public final Headers readHeaders() throws IOException {
        var headers = new Headers.Builder();

        while (true) {
            var line = this.source.readUtf8LineStrict(limit);
            this.limit -= line.length();
            if (line.length() == 0) {
                return headers.build();
            }
            // Searching from index 1 keeps a leading colon inside the name, so ":a:b" gives name
            // ":a" and value "b".
            var colonIndex = line.indexOf(':', 1);
            if (colonIndex != -1) {
                var name = line.substring(0, colonIndex);
                var value = line.substring(colonIndex + 1);
                Internal.addHeaderLenient(headers, name, value);
            } else if (line.charAt(0) == ':') {
                // a leading colon is dropped and the rest is stored under an empty name
                line = line.substring(1);
                Internal.addHeaderLenient(headers, "", line);
            } else {
                Internal.addHeaderLenient(headers, "", line);
            }
        }
    }
}
