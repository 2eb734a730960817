/*
 * Re-indents a JSON text character by character and reads an optional string field from a
 * JSONObject. format tracks whether it is inside a quoted string and what the previous character
 * was. Outside strings it adds a newline and tabs after each opening brace or bracket and each
 * comma, and before each closing one. It hands the current depth to appendIndent, which writes one
 * tab per level.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonFormatter {
	public static String format(String sb) {
		String newLine = "\n";
		// A quote preceded by a backslash does not flip this flag, so in "a\"b" the middle quote
		// leaves the text inside the string.
		boolean inStrSign = false;// 是否在字符串中
		char lastToken = '\0';
		int indentLevel = 0;
		StringBuilder formated = new StringBuilder();
		char[] sbarray = null;
		try {
			if (sb == null || "".equals(sb)) {
				return "";
			}
			sbarray = sb.toCharArray();
			for (int i = 0; i < sbarray.length; i++) {
				char token = sbarray[i];
				switch (token) {
				case '"':
					if (lastToken != '\\') {
						inStrSign = !inStrSign;
					}
					formated.append(token);
					break;
				case '{':
					formated.append(token);
					if (!inStrSign) {
						formated.append(newLine);
						indentLevel++;
						appendIndent(formated, indentLevel);
					}
					break;
				case '[':
					formated.append(token);
					if (!inStrSign) {
						formated.append(newLine);
						indentLevel++;
						appendIndent(formated, indentLevel);
					}
					break;
				case ',':
					formated.append(token);
					if (lastToken != '\\' && !inStrSign) {
						formated.append(newLine);
						appendIndent(formated, indentLevel);
					}
					break;
				case ']':
				// Depth drops before the indent is written so a closing mark lines up with the
				// line that opened it: {"a":1} becomes "{", a newline, a tab and "a":1, then a
				// newline and "}".
				case '}':
					if (!inStrSign) {
						formated.append(newLine);
						indentLevel--;
						appendIndent(formated, indentLevel);
					}
					formated.append(token);
					break;
				default:
					formated.append(token);
				}
				lastToken = token;
			}
			return formated.toString();
		} catch (Exception e) {
			return "";
		}
	}

	private static void appendIndent(StringBuilder formated, int indentLevel) {
		try {
			for (int j = 0; j < indentLevel; j++) {
				formated.append('\t');
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Returns null both when the key is absent and when its value is JSON null, and otherwise the
	 * value read through getString.
	 */
	public static String getStringOrNull(JSONObject json, String key) throws JSONException {
		String str = null;
		if (json.has(key) && !json.isNull(key))
			str = json.getString(key);
		return str;
	}
}
