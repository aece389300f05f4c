// Stand-in for the premium library's obfuscated va.f_2: the argument of va.a_2.a, carrying nothing.
package va;

public class f_2 {
}
