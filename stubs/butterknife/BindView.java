// Stand-in for ButterKnife's @BindView (butterknife), which the served butterknife 7.0.1 lacks.
package butterknife;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a field bound to the view with the given id; the shipped $$ViewBinder classes do the
 * binding.
 */
@Retention(RetentionPolicy.CLASS)
@Target(ElementType.FIELD)
public @interface BindView {
    int value();
}
