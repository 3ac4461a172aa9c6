/*
 * Declares an empty class with no fields, methods or explicit constructor.
 */
package com.daldador.adaptation;

class HomeCreator$Marker {
}
