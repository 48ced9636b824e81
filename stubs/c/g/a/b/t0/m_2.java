// Stand-in for ExoPlayer 2.9.6 (not served), under the R8 name PlayerFragment uses: DefaultHttpDataSourceFactory: how a media URL is opened.
package c.g.a.b.t0;

public final class m_2 {
    public final String userAgent;
    public final int connectTimeoutMillis;
    public final int readTimeoutMillis;

    public m_2(String userAgent, Object listener, int connectTimeoutMillis, int readTimeoutMillis,
               boolean allowCrossProtocolRedirects) {
        this.userAgent = userAgent;
        this.connectTimeoutMillis = connectTimeoutMillis;
        this.readTimeoutMillis = readTimeoutMillis;
    }
}
