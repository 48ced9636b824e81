// Stand-in for an unnamed SQL builder library (R8 name c.c.a.a.c_2): a() gives "SELECT cols FROM table".
package c.c.a.a;

public final class c_2 {
    public final String[] columns;
    public final String table;

    public c_2(String[] columns, String table) {
        this.columns = columns;
        this.table = table;
    }

    public String a() {
        return "SELECT " + String.join(", ", columns) + " FROM " + table;
    }
}
