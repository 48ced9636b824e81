// Stand-in for an unnamed SQL builder library (R8 name c.c.a.a.b): new b(columns).b(table) starts a SELECT.
package c.c.a.a;

public final class b {
    public final String[] columns;

    public b(String[] columns) {
        this.columns = columns;
    }

    public c_2 b(String table) {
        return new c_2(columns, table);
    }
}
