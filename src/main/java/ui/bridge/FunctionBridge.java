package ui.bridge;

import kotlin.ResultKt;

import kotlin.jvm.functions.Function3;

// Forwards the second and third arguments to the target; the first only goes through the check.
public final class FunctionBridge
  implements Function3 {
  public final FunctionTarget target;
  public FunctionBridge(FunctionTarget target) {
    this.target = target;
  }
  @Override
  public final Object invoke(Object p1, Object p2, Object p3) {
    FunctionTarget target = this.target;
    // b_2.a sees only p1; p1 is never passed on, and the target's first argument is always null.
    ResultKt.throwOnFailure(p1);
    return FunctionTarget.invokeSuspend(target, null, p2, p3);
  }
}
