package com.daldador.base.schema.definition;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * How far the nodes of a schema are compiled: each target ends with a step of the compilation
 * (see {@link SchemaCompilationStep}); the last one compiles the schema fully.
 */
public final class CompilationTarget
{
  /**
   * Must stay above the constants: static fields initialize in textual order, and each constructor
   * below appends to this list.
   */
  private static final List targets = new ArrayList();

  /**
   * Declaration order sets the rank (RELATIONAL 0 to FULL 4). Reordering these lines reorders the
   * compilation steps that a target includes.
   */
  public static final CompilationTarget RELATIONAL = new CompilationTarget("relational", SchemaCompilationStep.STEP_B1);
  public static final CompilationTarget LINKS = new CompilationTarget("links", SchemaCompilationStep.STEP_B2);
  public static final CompilationTarget CONSTRAINTS = new CompilationTarget("constraints", SchemaCompilationStep.STEP_C);
  public static final CompilationTarget DEPENDENCIES = new CompilationTarget("dependencies", SchemaCompilationStep.STEP_D);
  public static final CompilationTarget FULL = new CompilationTarget("full", SchemaCompilationStep.STEP_E);

  private final String name;
  private final SchemaCompilationStep step;
  private final int rank;

  private CompilationTarget(String name, SchemaCompilationStep step)
  {
    this.name = name;
    this.step = step;
    // The rank is the position in the list, so it always equals the index of this target in
    // targets.
    this.rank = targets.size();
    targets.add(this);
  }

  public static Iterator getTargetsIterator()
  {
    return Collections.unmodifiableList(targets).iterator();
  }

  public static Iterator allTargets()
  {
    return getTargetsIterator();
  }

  /** The target that ends with the given step. */
  public static CompilationTarget forStep(SchemaCompilationStep step)
  {
    for (Iterator it = targets.iterator(); it.hasNext();)
    {
      CompilationTarget target = (CompilationTarget) it.next();
      if (target.step == step)
      {
        return target;
      }
    }
    // A step that no target ends with falls back to the first target.
    return RELATIONAL;
  }

  /** Same order as {@link SchemaCompilationStep#isSameOrAfter}: the given target is this one or comes after it. */
  public boolean isSameOrAfter(CompilationTarget other)
  {
    // Example: LINKS (rank 1) is same-or-after RELATIONAL (rank 0), so
    // RELATIONAL.isSameOrAfter(LINKS) is true and the reverse is false.
    return this.rank <= other.rank;
  }

  public boolean isFinal()
  {
    return this == FULL;
  }

  public SchemaCompilationStep getStep()
  {
    return this.step;
  }

  public String getName()
  {
    return this.name;
  }

  public String describe()
  {
    // Example: LINKS gives "links (2/5)".
    return this.name + " (" + (this.rank + 1) + "/" + targets.size() + ")";
  }

  @Override
  public String toString()
  {
    return describe();
  }
}
