package com.valbenia.ui.base;

public final class JsFunctionCall {
	private final String functionName;
	private final String argument;
	public static int flowCounter;

	/**
	 * Creates a {@link JsFunctionCall} for the specified function, without argument.
	 */
	public static JsFunctionCall on(String functionName) {
		return new JsFunctionCall(functionName, null);
	}

	/**
	 * Creates a {@link JsFunctionCall} for the specified function and argument.
	 */
	public static JsFunctionCall on(String functionName, String argument) {
		return new JsFunctionCall(functionName, argument);
	}

	private JsFunctionCall(String functionName, String argument) {
		super();
		this.functionName = functionName;
		this.argument = argument;
	}

	public String getFunctionName() {
		return functionName;
	}

	public String getArgument() {
		return argument;
	}
}
