package app.net.headers;

import h7.m;

import java.io.EOFException;

import n7.p_2;

import z7.g_2;

public final class HeaderReader {
    public final g_2 source;
    // remaining length allowed for all header lines together
    public long limit = 262144L;

    public HeaderReader(g_2 source) {
        this.source = source;
    }

    public final p_2 readHeaders() throws EOFException {
        var headers = new p_2.a_2();

        while (true) {
            var line = this.source.B(limit);
            // Every line's length comes off the shared budget, e.g. a 100-char line leaves 262044
            // for the rest.
            this.limit -= line.length();
            // An empty line ends the header block.
            if (line.length() == 0) {
                return headers.c();
            }
            var colonIndex = m.V(line, ':', 1, false, 4);
            // Empty lines have already returned, so charAt(0) below cannot fail.
            if (colonIndex != -1) {
                var name = line.substring(0, colonIndex);
                var value = line.substring(colonIndex + 1);
                headers.b(name, value);
            } else if (line.charAt(0) == ':') {
                // a leading colon is dropped and the rest is stored under an empty name
                line = line.substring(1);
                headers.b("", line);
            } else {
                headers.b("", line);
            }
        }
    }
}
