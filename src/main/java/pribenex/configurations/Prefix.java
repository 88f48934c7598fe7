/*
 * Holds one shared constant, a bracketed label carrying § colour codes.
 */
package pribenex.configurations;

public class Prefix {
    public static final String prefix = "§8[§6VipFortune§8] ";
}
