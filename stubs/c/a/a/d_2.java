// Stand-in for an unnamed ViewPump interceptor library (R8 name c.a.a.d_2): passes every inflate request on unchanged.
package c.a.a;

import io.github.inflationx.viewpump.InflateResult;
import io.github.inflationx.viewpump.Interceptor;

public final class d_2 implements Interceptor {
    @Override
    public InflateResult intercept(Interceptor.Chain chain) {
        return chain.proceed(chain.request());
    }
}
