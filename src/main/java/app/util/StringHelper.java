/*
 * Static helpers that join strings, ints, a Fragment or a parser position into new strings or
 * builders, plus one that logs an error and returns a RemoteException. No helper keeps state
 * between calls.
 */
package app.util;

import android.os.RemoteException;

import androidx.fragment.app.Fragment;

import android.util.Log;

import org.xmlpull.v1.XmlPullParser;

public class StringHelper {

    /**
     * String.valueOf turns null into "null", so addLength(null, 2) gives 4 + 2 = 6 rather than
     * throwing.
     */
    public static int addLength(String input, int number) {
        return String.valueOf(input).length() + number;
    }

    /**
     * Logs through Log.e, then returns rather than throws a new RemoteException. The throwable is
     * not attached to it, so the caller decides whether to throw.
     */
    public static RemoteException logRemoteException(String message, Throwable throwable) {

        Log.e("StringHelper", message, throwable);
        return new RemoteException();
    }

    /**
     * Plain + concatenation, so a null part shows up as "null".
     */
    public static String concat3(String string, String string2, String string3) {
        return string + string2 + string3;
    }

    /**
     * Appends to the caller's builder, which keeps the added text after the call. The returned
     * string is the whole builder, not just the two parts.
     */
    public static String appendTwo(StringBuilder builder, String string, String string2) {
        builder.append(string);
        builder.append(string2);
        return builder.toString();
    }

    /**
     * getPositionDescription reports where the parser is now, so call this while the parser sits
     * at the spot being described.
     */
    public static String appendParserPosition(XmlPullParser parser, StringBuilder builder, String string) {
        builder.append(parser.getPositionDescription());
        builder.append(string);
        return builder.toString();
    }

    /**
     * size only sets the starting capacity, and the builder grows past it, so a wrong guess never
     * changes the output.
     */
    public static StringBuilder newBuilder4(int size, String string, String str2, String str3, String str4) {
        return new StringBuilder(size).append(string).append(str2).append(str3).append(str4);
    }

    public static StringBuilder newBuilderWith(String string){
        StringBuilder builder = new StringBuilder();
        return builder.append(string);
    }

    /**
     * Example: buildString2(16, "id=", 7) returns "id=7". The first int is capacity only, and the
     * second is appended in decimal.
     */
    public static String buildString2(int anInt, String string, int anInt2){
        return (new StringBuilder(anInt))
                .append(string)
                .append(anInt2)
                .toString();
    }

    /**
     * Same pattern with five parts: buildString4(0, "a", 1, "b", 2) returns "a1b2".
     */
    public static String buildString4(int anInt, String string, int anInt2, String string2, int anInt3){
        return (new StringBuilder(anInt))
                .append(string)
                .append(anInt2)
                .append(string2)
                .append(anInt3)
                .toString();
    }

    public static String buildString3(int anInt, String string, String string2, String string3){
        return (new StringBuilder(anInt))
                .append(string)
                .append(string2)
                .append(string3)
                .toString();
    }

    public static String concatInt(String string, int number){
        return string + number;
    }

    /**
     * The fragment is joined through its toString(), or as "null" when it is null.
     */
    public static String concatFragment(String string, Fragment fragment, String string2){
        return string + fragment + string2;
    }

    public static String concat2(String string, String fragment){
        return string + fragment;
    }

}
