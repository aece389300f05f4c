// Stand-in for the premium library's obfuscated va.a_2: called once the activity is first resumed.
package va;

public interface a_2 {
    void a(f_2 args);
}
