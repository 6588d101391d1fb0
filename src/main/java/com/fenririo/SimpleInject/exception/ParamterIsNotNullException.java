/*
 * Subclass of OpertionException that hands the given name string to its constructor.
 */
package com.fenririo.SimpleInject.exception;

import com.fenririo.SimpleInject.OpertionException;

public class ParamterIsNotNullException extends OpertionException {

    public ParamterIsNotNullException(String name) {
        super(name);
    }
}
