// Stand-in for kotlin.Unit under its machine-made name: the value `a` the Java coroutine classes return, which lf.j_2/lf.c_2 turn into kotlin.Unit.
package ff;

public final class m_2 {
    public static final m_2 a = new m_2();

    private m_2() {
    }

    @Override
    public String toString() {
        return "kotlin.Unit";
    }
}
