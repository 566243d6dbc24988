// Stand-in for Material's alert dialog builder.
package D3;

public class b_2 {
    final android.content.Context context;
    public final f.d_2 b = new f.d_2();

    public b_2(android.content.Context context) { this.context = context; }

    public f.g b() { return new f.g(context, b); }
}
