package app.util.text.builder;

/**
 * Joins path pieces for MainActivity's folders.
 */
public final class StringBuilderUtil {

	/**
	 * A builder that holds first followed by second.
	 */
	public static StringBuilder newBuilder(String first, String second) {
		return new StringBuilder(first).append(second);
	}
}
