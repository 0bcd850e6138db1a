package com.garnolor.one.metadata.plugin.config;

import java.lang.reflect.Method;

import lombok.experimental.UtilityClass;

/**
 * Utilities for handling bean methods and properties.
 */
@UtilityClass
public class BeanUtils {

	/**
	 * Prefixes are tried in this order and the first match wins, so "isX" is only considered when
	 * the name does not start with "get".
	 */
	public static final String[] GETTER_PREFIXES = new String[] { "get", "is" };

	/**
	 * Returns property name of method in format <em>"get&lt;propertyName><i>suffix</i>"</em> (<em>suffix</em>
	 * will be stripped) or <code>null</code> if name of the method doesn't match.<br>
	 * Property name cannot be empty. This will cause the method to be ignored.
	 *
	 * @param method getter method
	 * @param suffix suffix
	 * @return property name or <code>null</code>
	 */
	public static String resolvePropertyName(Method method, String suffix) {
		String propertyNameWithSuffix = BeanUtils.resolvePropertyName(method);
		if (propertyNameWithSuffix != null && propertyNameWithSuffix.endsWith(suffix)) {
			// Because the name ends with the suffix, its last occurrence is that ending. Example:
			// "getTimeoutMs" with suffix "Ms" gives "timeoutMs", which yields "timeout".
			int suffixIndex = propertyNameWithSuffix.lastIndexOf(suffix);
			return propertyNameWithSuffix.substring(0, suffixIndex);
		}
		return null;
	}

	/**
	 * Returns property name of method in format <em>"get&lt;propertyName"</em> or <code>null</code> if method name
	 * doesn't match.<br>
	 * Property name cannot be empty. This will cause the method to be ignored.
	 *
	 * @param method getter method
	 * @return property name or <code>null</code>
	 */
	public static String resolvePropertyName(Method method) {
		for (var prefix : GETTER_PREFIXES) {
			var property = resolvePropertyName(method.getName(), prefix);
			if (property != null) {
				return property;
			}
		}
		return null;
	}

	private static String resolvePropertyName(String methodName, String prefix) {
		// The length check stops a bare "get" or "is" from yielding an empty property name. Any
		// name with the prefix matches, so "isolate" gives "olate".
		if (methodName.startsWith(prefix) && methodName.length() > prefix.length()) {
			String suffix = methodName.substring(prefix.length());
			// Only the first character is lowercased. "getURL" becomes "uRL".
			if (Character.isUpperCase(suffix.charAt(0))) {
				suffix = Character.toLowerCase(suffix.charAt(0)) + suffix.substring(1);
			}
			return suffix;
		}
		return null;
	}
}
