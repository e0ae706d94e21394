// Stand-in for the JSON stream reader that the code names u2.a_2 (an obfuscated library class, not on Maven
// Central under this form): a small JSON tokenizer of its own with the members DatabaseHelper reaches.
package u2;

import java.io.Closeable;
import java.io.IOException;
import java.io.Reader;
import java.util.Arrays;

/**
 * Reads JSON tokens from the whole input held in o. State the caller uses directly: t the peeked token
 * (0 none, 1 '{', 2 '}', 3 '[', 4 ']', 5 true, 6 false, 7 null, 8/9/10 single-quoted/double-quoted/unquoted
 * string, 12/13/14 the same for names, 15 a long held in u, 16 a number of v chars at p, 17 end of input),
 * p the read position, x the depth, y the names and z the indices of the open scopes.
 */
public class a_2 implements Closeable {

    private static final int EMPTY_ARRAY = 1;
    private static final int NONEMPTY_ARRAY = 2;
    private static final int EMPTY_OBJECT = 3;
    private static final int DANGLING_NAME = 4;
    private static final int NONEMPTY_OBJECT = 5;
    private static final int EMPTY_DOCUMENT = 6;
    private static final int NONEMPTY_DOCUMENT = 7;

    private final Reader in;
    public final char[] o;
    public int p;
    public int t;
    public long u;
    public int v;
    public int x = 1;
    public String[] y = new String[32];
    public int[] z = new int[32];
    private int[] scopes = new int[32];

    public a_2(Reader in) throws IOException {
        this.in = in;
        StringBuilder text = new StringBuilder();
        char[] chunk = new char[4096];
        for (int n; (n = in.read(chunk)) != -1; ) text.append(chunk, 0, n);
        o = text.toString().toCharArray();
        scopes[0] = EMPTY_DOCUMENT;
    }

    /** Consumes '[' and opens the array. */
    public void z() {
        if ((t != 0 ? t : B()) != 3) throw R("BEGIN_ARRAY");
        L(EMPTY_ARRAY);
        z[x - 1] = 0;
        t = 0;
    }

    /** Consumes ']' and closes the array. */
    public void C() {
        if ((t != 0 ? t : B()) != 4) throw R("END_ARRAY");
        x--;
        z[x - 1]++;
        t = 0;
    }

    /** Whether the open array or object has another element. */
    public boolean E() {
        int peeked = t != 0 ? t : B();
        return peeked != 2 && peeked != 4 && peeked != 17;
    }

    /** The next token's kind: 1 '[', 2 ']', 3 '{', 4 '}', 5 name, 6 string, 7 number, 8 boolean, 9 null, 10 end. */
    public int K() {
        switch (t != 0 ? t : B()) {
            case 1: return 3;
            case 2: return 4;
            case 3: return 1;
            case 4: return 2;
            case 5: case 6: return 8;
            case 7: return 9;
            case 12: case 13: case 14: return 5;
            case 15: case 16: return 7;
            case 17: return 10;
            default: return 6;
        }
    }

    /** Skips the next value, with everything inside it if it is an array or object. */
    public void P() {
        int depth = 0;
        do {
            switch (t != 0 ? t : B()) {
                case 1: L(EMPTY_OBJECT); depth++; break;
                case 3: L(EMPTY_ARRAY); depth++; break;
                case 2: case 4: x--; depth--; break;
                case 8: case 12: I('\''); break;
                case 9: case 13: I('"'); break;
                case 10: case 14: J(); break;
                case 16: p += v; break;
                default: break;
            }
            t = 0;
        } while (depth > 0);
        z[x - 1]++;
        y[x - 1] = "null";
    }

    /** Opens a scope of the given kind. */
    public void L(int scope) {
        if (x == scopes.length) {
            scopes = Arrays.copyOf(scopes, x * 2);
            y = Arrays.copyOf(y, x * 2);
            z = Arrays.copyOf(z, x * 2);
        }
        scopes[x++] = scope;
    }

    /** The error for a token other than the expected one. */
    public IllegalStateException R(String expected) {
        return new IllegalStateException("Expected " + expected + " but was token " + K() + " at char " + p);
    }

    /** Reads a string up to the closing quote (the opening one is consumed), resolving escapes. */
    public String I(char quote) {
        StringBuilder s = new StringBuilder();
        while (p < o.length) {
            char c = o[p++];
            if (c == quote) return s.toString();
            if (c != '\\') {
                s.append(c);
                continue;
            }
            if (p >= o.length) break;
            char e = o[p++];
            switch (e) {
                case 'n': s.append('\n'); break;
                case 't': s.append('\t'); break;
                case 'r': s.append('\r'); break;
                case 'b': s.append('\b'); break;
                case 'f': s.append('\f'); break;
                case 'u':
                    if (p + 4 > o.length) throw syntax("Unterminated escape");
                    s.append((char) Integer.parseInt(new String(o, p, 4), 16));
                    p += 4;
                    break;
                default: s.append(e); break;
            }
        }
        throw syntax("Unterminated string");
    }

    /** Reads an unquoted string up to the next delimiter. */
    public String J() {
        int start = p;
        while (p < o.length && !delimiter(o[p])) p++;
        return new String(o, start, p - start);
    }

    /** Reads ahead to the next token, sets t to its code and returns it. */
    public int B() {
        int scope = scopes[x - 1];
        if (scope == EMPTY_ARRAY) {
            scopes[x - 1] = NONEMPTY_ARRAY;
        } else if (scope == NONEMPTY_ARRAY) {
            int c = nextNonWhitespace();
            if (c == ']') return t = 4;
            if (c != ',') throw syntax("Unterminated array");
        } else if (scope == EMPTY_OBJECT || scope == NONEMPTY_OBJECT) {
            scopes[x - 1] = DANGLING_NAME;
            if (scope == NONEMPTY_OBJECT) {
                int c = nextNonWhitespace();
                if (c == '}') return t = 2;
                if (c != ',') throw syntax("Unterminated object");
            }
            int c = nextNonWhitespace();
            if (c == '"') return t = 13;
            if (c == '\'') return t = 12;
            if (c == '}' && scope == EMPTY_OBJECT) return t = 2;
            p--;
            if (c == -1 || delimiter((char) c)) throw syntax("Expected name");
            return t = 14;
        } else if (scope == DANGLING_NAME) {
            scopes[x - 1] = NONEMPTY_OBJECT;
            if (nextNonWhitespace() != ':') throw syntax("Expected ':'");
        } else if (scope == EMPTY_DOCUMENT) {
            scopes[x - 1] = NONEMPTY_DOCUMENT;
        } else if (scope == NONEMPTY_DOCUMENT) {
            if (nextNonWhitespace() == -1) return t = 17;
            p--;
        }
        int c = nextNonWhitespace();
        switch (c) {
            case -1: throw syntax("End of input");
            case ']':
                if (scope == EMPTY_ARRAY) return t = 4;
                throw syntax("Unexpected value");
            case '"': return t = 9;
            case '\'': return t = 8;
            case '[': return t = 3;
            case '{': return t = 1;
            default: p--;
        }
        if (keyword("true")) return t = 5;
        if (keyword("false")) return t = 6;
        if (keyword("null")) return t = 7;
        int number = number();
        if (number != 0) return t = number;
        if (delimiter(o[p])) throw syntax("Unexpected character");
        return t = 10;
    }

    @Override
    public void close() throws IOException {
        t = 0;
        x = 1;
        in.close();
    }

    private boolean keyword(String word) {
        int end = p + word.length();
        if (end > o.length || !new String(o, p, word.length()).equals(word)) return false;
        if (end < o.length && !delimiter(o[end])) return false;
        p = end;
        return true;
    }

    /** 15 (value in u, consumed) for an integer that fits a long, 16 (length in v) for another number, else 0. */
    private int number() {
        int i = p;
        if (i < o.length && o[i] == '-') i++;
        int digitsStart = i;
        while (i < o.length && Character.isDigit(o[i])) i++;
        if (i == digitsStart) return 0;
        boolean integral = true;
        if (i < o.length && o[i] == '.') {
            integral = false;
            i++;
            while (i < o.length && Character.isDigit(o[i])) i++;
        }
        if (i < o.length && (o[i] == 'e' || o[i] == 'E')) {
            integral = false;
            i++;
            if (i < o.length && (o[i] == '+' || o[i] == '-')) i++;
            while (i < o.length && Character.isDigit(o[i])) i++;
        }
        if (i < o.length && !delimiter(o[i])) return 0;
        String literal = new String(o, p, i - p);
        if (integral) {
            try {
                u = Long.parseLong(literal);
                p = i;
                return 15;
            } catch (NumberFormatException tooLong) {
                // kept as text below
            }
        }
        v = i - p;
        return 16;
    }

    private int nextNonWhitespace() {
        while (p < o.length) {
            char c = o[p++];
            if (c != ' ' && c != '\n' && c != '\r' && c != '\t') return c;
        }
        return -1;
    }

    private static boolean delimiter(char c) {
        switch (c) {
            case '{': case '}': case '[': case ']': case ':': case ',': case '"': case '\'':
            case ' ': case '\t': case '\n': case '\r': case '/': case '\\': case ';': case '#': case '=':
                return true;
            default:
                return false;
        }
    }

    private IllegalStateException syntax(String message) {
        return new IllegalStateException(message + " at char " + p);
    }
}
