// Stand-in for material-dialogs' DialogAction (obfuscated d.a.a.b_2): which button was pressed.
package d.a.a;

public enum b_2 {
    POSITIVE,
    NEGATIVE
}
