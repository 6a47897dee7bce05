// Stand-in for ExoPlayer's DefaultDataSourceFactory: the clip is fetched with the given user agent.
package com.google.android.exoplayer2.upstream;

import android.content.Context;

import java.util.Collections;
import java.util.Map;

public class DefaultDataSourceFactory {
    private final String userAgent;

    public DefaultDataSourceFactory(Context context, String userAgent, TransferListener listener) {
        this.userAgent = userAgent;
    }

    public Map<String, String> getRequestHeaders() {
        return Collections.singletonMap("User-Agent", userAgent);
    }
}
