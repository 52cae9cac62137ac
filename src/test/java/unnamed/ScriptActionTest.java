/*
 * Compiles a script at optimization level 0 in a short-lived Rhino context, then runs it through
 * DispatchTask on the global ContextFactory. The script joins its arguments with a plus sign into
 * a system property, so ["a", "b"] must read back as "a+b".
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.mozilla.javascript.Context;
import org.mozilla.javascript.ContextFactory;
import org.mozilla.javascript.Script;

/** The script action runs a compiled script's main with its arguments in a Rhino context. */
public class ScriptActionTest {

    @Test
    public void runsACompiledScriptWithItsArguments() {
        Context cx = Context.enter();
        Script script;
        try {
            cx.setOptimizationLevel(0);
            script = cx.compileString("java.lang.System.setProperty('script.out', arguments.join('+'))", "t", 1, null);
        } finally {
            Context.exit();
        }
        ContextFactory.getGlobal().call(new DispatchTask(new String[] {"a", "b"}, script, 0));
        assertEquals("a+b", System.getProperty("script.out"));
    }
}
