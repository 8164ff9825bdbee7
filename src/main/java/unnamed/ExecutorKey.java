package unnamed;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** Qualifies the Executor that components run on. */
@Retention(RetentionPolicy.RUNTIME)
public @interface ExecutorKey {
}
