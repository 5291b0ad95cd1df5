package com.android.MimiMake.ansys;

import com.android.base.utils.MainTheConfusion;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Parameter needs RUNTIME retention so getAnnotation can find it on fields. BaseRequest reads only
 * name(), not required() or charset().
 */
public class RequestAnnotation implements MainTheConfusion {
    private static final String TAG = RequestAnnotation.class.getSimpleName();

    @Retention(RetentionPolicy.RUNTIME)
    @Target(ElementType.FIELD)
    public @interface Parameter {
        /**
         * Name the parameter. If not specified then the field name will be used.
         */
        String name() default "";

        /**
         * Whether or not the parameter is required
         */
        boolean required() default true;

        /**
         * The character set that should be used to encode the String.
         */
        String charset() default "";
    }


}
