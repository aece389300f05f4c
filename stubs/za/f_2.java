// Stand-in for the premium library's obfuscated za.f_2: a count the library reads from the activity.
package za;

public interface f_2 {
    int b();
}
