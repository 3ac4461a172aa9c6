/*
 * Defines six fixed compilation step constants and two ordered lists of them. Each constructor
 * call appends the new step to allSteps, and also to stepsWithoutFirst when its flag is true. The
 * static block creates the steps in the order A, B1, B2, C, D, E, which fixes the order of both
 * lists. Only STEP_A is created with the flag false, so stepsWithoutFirst holds the five later
 * steps and isLastStep is true only for STEP_E.
 */
package com.daldador.base.schema.definition;

import com.daldador.base.misc.OToString;

import java.util.ArrayList;
import java.util.List;

public final class SchemaCompilationStep {

	/**
	 * These lists must be declared above the static block: static initializers run in text order,
	 * and the constructor appends to these lists.
	 */
	private static final List<SchemaCompilationStep> allSteps = new ArrayList<SchemaCompilationStep>();
	private static final List<SchemaCompilationStep> stepsWithoutFirst = new ArrayList<SchemaCompilationStep>();


	/**
	 * Returns the backing list itself, in creation order.
	 */
	public static Iterable<SchemaCompilationStep> getAllSteps() {
		return allSteps;
	}


	public static Iterable<SchemaCompilationStep> getAllStepsWithoutFirst() {
		return stepsWithoutFirst;
	}


	public static final SchemaCompilationStep STEP_A;
	public static final SchemaCompilationStep STEP_B1;
	public static final SchemaCompilationStep STEP_B2;
	public static final SchemaCompilationStep STEP_C;
	public static final SchemaCompilationStep STEP_D;
	public static final SchemaCompilationStep STEP_E;

	static {
		STEP_A = new SchemaCompilationStep( false, "" );
		STEP_B1 = new SchemaCompilationStep( true, decryptString( xorChars( "" ) ) );
		STEP_B2 = new SchemaCompilationStep( true, decryptString( xorChars( "" ) ) );
		STEP_C = new SchemaCompilationStep( true, "" );
		STEP_D = new SchemaCompilationStep( true, "" );
		STEP_E = new SchemaCompilationStep( true, "" );
	}


	private final String label;


	/**
	 * A true inIsFirst puts the step in stepsWithoutFirst; only the false case keeps a step out of
	 * that list.
	 */
	private SchemaCompilationStep( boolean inIsFirst, String inLabel ) {
		label = inLabel;
		allSteps.add( this );
		if (inIsFirst) {
			stepsWithoutFirst.add( this );
		}
	}


	protected String getLabel() {
		return label;
	}


	public boolean isSameOrAfter( SchemaCompilationStep inStep ) {
		return label.compareTo( inStep.label ) <= 0;
	}


	/**
	 * Compares identity against the last element of stepsWithoutFirst, which is STEP_E given the
	 * creation order.
	 */
	protected boolean isLastStep() {
		return this == stepsWithoutFirst.get( stepsWithoutFirst.size() - 1 );
	}


	@Override
	public String toString() {
		return new OToString( this )
			.appendBasic( label )
			.finish();
	}


	private static char[] xorChars( String textValue ) {
		char[] textChars = textValue.toCharArray();
		if (textChars.length < 2) {
			textChars[ 0 ] = (char) (textChars[ 0 ] ^ 127);
		}
		return textChars;
	}


	/**
	 * Works in place: clearChars is the same array as the argument. Each char is XORed with a
	 * value picked by its index modulo 5, and the resulting string is interned.
	 */
	private static String decryptString( char[] cryptedTextChars ) {
		char[] clearChars = cryptedTextChars;
		for (int i = 0, length = clearChars.length; i < length; i++) {
			char c = clearChars[ i ];
			int decrypter;
			switch (i % 5) {
				case 0: decrypter = 83; break;
				case 1: decrypter = 84; break;
				case 2: decrypter = 113; break;
				case 3: decrypter = 91; break;
				default: decrypter = 127; break;
			}
			clearChars[ i ] = (char) (c ^ decrypter);
		}
		return (new String(clearChars)).intern();
	}

}
