/*
 * Defines the fixed schema locations that the workflow execution code uses for configuration and
 * runtime records, as Path constants built once at class initialization. The top-level constants
 * form a small tree grown from _Root with add. Seven nested classes each anchor one section on one
 * of those constants and expose it through getPathInSchema, while their field paths are parsed on
 * their own. In the nested classes every path string is run through prepare and then decode, which
 * remove a per-class character mask before Path.parse or add sees the text. Nested classes share
 * only the outer constants they anchor on; each has its own key table and helpers.
 */
package com.valbenia.workflow.impl.execution;

import com.valbenia.schema.Path;

public interface WfiPaths
{
  /**
   * Interface fields are implicitly public, static and final, so the explicit final changes
   * nothing. Every other top-level constant is derived from this one, either directly or through a
   * chain of add calls.
   */
  final Path _Root = Path.parse("");
  /**
   * Java sets interface fields in textual order and rejects a forward reference to _Root in this
   * initializer, so _Root must stay declared first. This constant is also the anchor for the five
   * nested _Execution_* classes below.
   */
  final Path _Execution = _Root.add("");
  /**
   * Parent of the mail, priorities and temporal-task subtrees. Path values are not compile-time
   * constants, so reading this field, or any nested class field built from it, triggers
   * initialization of the whole interface.
   */
  final Path _TechnicalConfiguration = _Root.add("");

  /**
   * Intermediate constant reused by the three mail entries below, so changing its argument moves
   * all of them together.
   */
  final Path _TechnicalConfiguration_Mail = _TechnicalConfiguration.add("");
  final Path _TechnicalConfiguration_Mail_EbxConfigurationStatus = _TechnicalConfiguration_Mail
      .add("");
  final Path _TechnicalConfiguration_Mail_EmailFrom = _TechnicalConfiguration_Mail
      .add("");
  final Path _TechnicalConfiguration_Mail_UrlDefinition = _TechnicalConfiguration_Mail
      .add("");
  /**
   * Deepest constant in the top-level tree, reached from _Root through technical configuration,
   * mail and URL definition before this final step.
   */
  final Path _TechnicalConfiguration_Mail_UrlDefinition_Url = _TechnicalConfiguration_Mail_UrlDefinition
      .add("url");

  /**
   * Anchor for the nested priorities class below, whose private sectionPath adds one more step to
   * it. The default-priority constant on the next line is a sibling of that nested section.
   */
  final Path _TechnicalConfiguration_PrioritiesConfigurationSection = _TechnicalConfiguration
      .add("");
  final Path _TechnicalConfiguration_PrioritiesConfigurationSection_DefaultPriority = _TechnicalConfiguration_PrioritiesConfigurationSection
      .add("");

  /**
   * Parent of the interval entry only; no nested class anchors on this subtree.
   */
  final Path _TechnicalConfiguration_TemporalTask = _TechnicalConfiguration
      .add("");
  final Path _TechnicalConfiguration_TemporalTask_IntervalForCheck = _TechnicalConfiguration_TemporalTask
      .add("");

  /**
   * Nested in an interface, so implicitly public and static. Its anchor is built from the outer
   * priorities constant, while its public field paths are standalone parses that carry no link to
   * that anchor in this code.
   */
  final class _TechnicalConfiguration_PrioritiesConfigurationSection_Priorities {
    /**
     * Declared first, but initializer order does not matter for decoding. prepare and decode read
     * no static field, and their keys live in switch cases, so they work before any field here is
     * set.
     */
    private static final Path sectionPath = _TechnicalConfiguration_PrioritiesConfigurationSection
        .add(decode(prepare("")));

    /**
     * Parsed on its own rather than through sectionPath.add, so this Path does not include the
     * section's location. The same holds for every public field in these nested classes.
     */
    public static final Path _Level = Path.parse(decode(prepare("")));
    public static final Path _Documentation = Path.parse(decode(prepare("")));

    /**
     * The underscore-joined names mirror a parent-child layout, yet each of these four paths is
     * parsed from its own string, so editing the parent's string does not change its children.
     */
    public static final Path _Documentation_LocalizedDocumentations = Path
        .parse(decode(prepare("")));
    public static final Path _Documentation_LocalizedDocumentations_Locale = Path
        .parse(decode(prepare("")));
    public static final Path _Documentation_LocalizedDocumentations_Label = Path
        .parse(decode(prepare("")));
    public static final Path _Documentation_LocalizedDocumentations_Description = Path
        .parse(decode(prepare("")));

    /**
     * The icon group follows the same pattern: a parent and two children, each decoded
     * independently.
     */
    public static final Path _PriorityIcon = Path.parse(decode(prepare("")));
    public static final Path _PriorityIcon_BuiltInIcon = Path
        .parse(decode(prepare("")));
    public static final Path _PriorityIcon_SpecificIcon = Path
        .parse(decode(prepare("")));

    /**
     * Returns the anchor computed at class initialization; repeated calls give the same instance,
     * since the field is final and never reassigned.
     */
    public static Path getPathInSchema()
    {
      return sectionPath;
    }

    // Single-character strings get an extra mask before decoding
    private static char[] prepare(String s)
    {
      // String.toCharArray returns a fresh array, so the in-place XOR here and in decode never
      // touches the source literal.
      char[] chars = s.toCharArray();
      // Only arrays shorter than two characters take this branch, and the extra XOR hits index 0,
      // which decode then XORs again with its case-0 key. Longer inputs pass through unchanged.
      if (chars.length < 2) {
        // The extra mask equals this class's default-case key, 41. XOR steps commute, so combined
        // with the case-0 key 73 a single character is XORed with 41 ^ 73 = 96 in total.
        chars[0] ^= 0x29;
      }
      return chars;
    }

    // Removes the rotating five-value XOR mask
    private static String decode(char[] chars)
    {
      // Walks the array once and rewrites each position in place, so after the call the caller's
      // array holds the result as well as the returned string.
      for (int i = 0; i < chars.length; i++) {
        int key;
        // The key cycles with period five. Position 7 gives 7 % 5 = 2 and so uses key 39, and
        // position 10 wraps back to case 0 and key 73.
        switch (i % 5) {
          case 0:
            key = 73;
            break;
          case 1:
            key = 51;
            break;
          case 2:
            key = 39;
            break;
          case 3:
            key = 7;
            break;
          default:
            key = 41;
            break;
        }
        // XOR is its own inverse, so running the same key cycle over the output would restore the
        // input. The int result is narrowed back to char, and since every key is below 128, only
        // the low seven bits of each character change.
        chars[i] = (char) (chars[i] ^ key);
      }
      // intern returns the pooled canonical instance, so equal decoded names share one String
      // object.
      return new String(chars).intern();
    }
  }

  /**
   * Holds paths for records under a root-level section. Its helpers mirror those of the priorities
   * class but use a different key table, so a string masked for one class does not decode
   * correctly in another.
   */
  final class _ProcessPublished {
    /**
     * The only nested anchor built directly from _Root, one add step below it; the others hang
     * under _Execution or the priorities section.
     */
    private static final Path rootPath = _Root.add(decode(prepare("")));

    /**
     * Decoded at class initialization like every public path here. Any path string moved between
     * nested classes must be re-masked with the receiving class's keys.
     */
    public static final Path _DwfActions = Path.parse(decode(prepare("")));

    public static final Path _Name = Path.parse(decode(prepare("")));

    public static final Path _DwfPublicationLabel = Path
        .parse(decode(prepare("")));

    public static final Path _State = Path.parse(decode(prepare("")));

    public static final Path _DwfCreationDate = Path.parse(decode(prepare("")));

    public static final Path _DwfWorkflowModel = Path
        .parse(decode(prepare("")));

    public static final Path _HomeKey = Path.parse(decode(prepare("")));
    public static final Path _Parent = Path.parse(decode(prepare("")));

    public static final Path _DwfSnapshotLabel = Path
        .parse(decode(prepare("")));

    public static final Path _DwfSnapshotDescription = Path
        .parse(decode(prepare("")));

    public static final Path _AdaptationReference = Path
        .parse(decode(prepare("")));

    public static final Path _UserReference = Path.parse(decode(prepare("")));

    /**
     * The documentation subgroup repeats the five-name layout also seen in the priorities and
     * process classes, with each copy decoded by its own class's keys.
     */
    public static final Path _Documentation = Path
        .parse(decode(prepare("")));
    public static final Path _Documentation_LocalizedDocumentations = Path
        .parse(decode(prepare("")));
    public static final Path _Documentation_LocalizedDocumentations_Locale = Path
        .parse(decode(prepare("")));
    public static final Path _Documentation_LocalizedDocumentations_Label = Path
        .parse(decode(prepare("")));
    public static final Path _Documentation_LocalizedDocumentations_Description = Path
        .parse(decode(prepare("")));

    /**
     * Returns the root-level anchor; nothing in this class joins it with the field paths above.
     */
    public static Path getPathInSchema()
    {
      return rootPath;
    }

    // Single-character strings get an extra mask before decoding
    private static char[] prepare(String s)
    {
      char[] chars = s.toCharArray();
      if (chars.length < 2) {
        // Here the single-character mask is 0x65, which is 101 and again equals this class's
        // default key. XORed with the case-0 key 79, it gives a net mask of 42.
        chars[0] ^= 0x65;
      }
      return chars;
    }

    // Removes the rotating five-value XOR mask
    private static String decode(char[] chars)
    {
      for (int i = 0; i < chars.length; i++) {
        int key;
        // Position 3 and every fifth position after it use key 120; for example, index 8 gives 8 %
        // 5 = 3.
        switch (i % 5) {
          case 0:
            key = 79;
            break;
          case 1:
            key = 25;
            break;
          case 2:
            key = 125;
            break;
          case 3:
            key = 120;
            break;
          default:
            key = 101;
            break;
        }
        chars[i] = (char) (chars[i] ^ key);
      }
      // Interning is global, so an identical name decoded in two nested classes resolves to the
      // same pooled String even though its masked forms differ.
      return new String(chars).intern();
    }
  }

  /**
   * Largest group of paths, covering history entries for tokens, errors, work items, scripts,
   * conditions, sub-workflow invocations and wait tasks. Each is parsed independently, so adding a
   * field needs only a new masked string and one parse call.
   */
  final class _Execution_History {
    /**
     * Anchored one step below _Execution, as are the waiting-instance, work-item, token and
     * process classes.
     */
    private static final Path executionPath = _Execution
        .add(decode(prepare("")));

    public static final Path _Token = Path.parse(decode(prepare("")));

    public static final Path _Id = Path.parse(decode(prepare("")));

    public static final Path _Iteration = Path.parse(decode(prepare("")));

    public static final Path _Date = Path.parse(decode(prepare("")));

    public static final Path _Status = Path.parse(decode(prepare("")));

    public static final Path _ErrorCode = Path.parse(decode(prepare("")));

    public static final Path _ErrorReason = Path.parse(decode(prepare("")));
    /**
     * The error reason splits into admin and user messages, each with its own
     * localized-documentation trio, plus a stack-trace entry. The two trios use distinct strings
     * even though their layouts match.
     */
    public static final Path _ErrorReason_AdminMessage = Path
        .parse(decode(prepare("")));
    public static final Path _ErrorReason_AdminMessage_LocalizedDocumentations = Path
        .parse(decode(prepare("")));
    public static final Path _ErrorReason_AdminMessage_LocalizedDocumentations_Locale = Path
        .parse(decode(prepare("")));
    public static final Path _ErrorReason_AdminMessage_LocalizedDocumentations_Label = Path
        .parse(decode(prepare("")));
    public static final Path _ErrorReason_UserMessage = Path
        .parse(decode(prepare("")));
    public static final Path _ErrorReason_UserMessage_LocalizedDocumentations = Path
        .parse(decode(prepare("")));
    public static final Path _ErrorReason_UserMessage_LocalizedDocumentations_Locale = Path
        .parse(decode(prepare("")));
    public static final Path _ErrorReason_UserMessage_LocalizedDocumentations_Label = Path
        .parse(decode(prepare("")));
    public static final Path _ErrorReason_PrintStackTrace = Path.parse(decode(prepare("")));

    public static final Path _Process = Path.parse(decode(prepare("")));

    public static final Path _PNode = Path.parse(decode(prepare("")));

    public static final Path _TokenState = Path.parse(decode(prepare("")));

    public static final Path _PNodeDocumentation = Path
        .parse(decode(prepare("")));
    public static final Path _PNodeDocumentation_LocalizedDocumentations = Path
        .parse(decode(prepare("")));
    public static final Path _PNodeDocumentation_LocalizedDocumentations_Locale = Path
        .parse(decode(prepare("")));
    public static final Path _PNodeDocumentation_LocalizedDocumentations_Label = Path
        .parse(decode(prepare("")));
    public static final Path _PNodeDocumentation_LocalizedDocumentations_Description = Path
        .parse(decode(prepare("")));

    /**
     * Variable name and value pairs sit under the data context here and again in the process
     * class, where a separate masked copy is decoded with that class's keys.
     */
    public static final Path _DataContext = Path
        .parse(decode(prepare("")));
    public static final Path _DataContext_Variable = Path
        .parse(decode(prepare("")));
    public static final Path _DataContext_Variable_Name = Path
        .parse(decode(prepare("")));
    public static final Path _DataContext_Variable_Value = Path
        .parse(decode(prepare("")));

    public static final Path _User = Path.parse(decode(prepare("")));

    public static final Path _Priority = Path.parse(decode(prepare("")));

    public static final Path _Script = Path.parse(decode(prepare("")));
    public static final Path _Script_ClassName = Path
        .parse(decode(prepare("")));
    public static final Path _Script_StateString = Path
        .parse(decode(prepare("")));

    public static final Path _Condition = Path.parse(decode(prepare("")));
    public static final Path _Condition_ClassName = Path.parse(decode(prepare("")));
    public static final Path _Condition_StateString = Path.parse(decode(prepare("")));
    public static final Path _Condition_EvaluationResult = Path
        .parse(decode(prepare("")));

    /**
     * Work-item history entries nest up to five name parts deep, as in the interaction output
     * parameter value, yet each remains one flat parse call.
     */
    public static final Path _WorkItem = Path.parse(decode(prepare("")));
    public static final Path _WorkItem_PrimaryKey = Path
        .parse(decode(prepare("")));
    public static final Path _WorkItem_WorkItemState = Path.parse(decode(prepare("")));
    public static final Path _WorkItem_ItemIndex = Path
        .parse(decode(prepare("")));
    public static final Path _WorkItem_AllocatedTo = Path
        .parse(decode(prepare("")));
    public static final Path _WorkItem_OfferedTo = Path
        .parse(decode(prepare("")));
    public static final Path _WorkItem_SpecificLabel = Path
        .parse(decode(prepare("")));
    public static final Path _WorkItem_SpecificLabel_LocalizedDocumentations = Path
        .parse(decode(prepare("")));
    public static final Path _WorkItem_SpecificLabel_LocalizedDocumentations_Locale = Path
        .parse(decode(prepare("")));
    public static final Path _WorkItem_SpecificLabel_LocalizedDocumentations_Label = Path
        .parse(decode(prepare("")));

    public static final Path _WorkItem_MdmComponentDecision = Path
        .parse(decode(prepare("")));

    public static final Path _WorkItem_Comment = Path.parse(decode(prepare("")));
    public static final Path _WorkItem_CommentLastModificationDate = Path
        .parse(decode(prepare("")));

    public static final Path _WorkItem_Interaction = Path
        .parse(decode(prepare("")));
    public static final Path _WorkItem_Interaction_InteractionKey = Path
        .parse(decode(prepare("")));
    public static final Path _WorkItem_Interaction_Input = Path
        .parse(decode(prepare("")));
    public static final Path _WorkItem_Interaction_Input_Parameters = Path
        .parse(decode(prepare("")));
    public static final Path _WorkItem_Interaction_Input_Parameters_Name = Path
        .parse(decode(prepare("")));
    public static final Path _WorkItem_Interaction_Input_Parameters_Value = Path
        .parse(decode(prepare("")));
    public static final Path _WorkItem_Interaction_Output = Path
        .parse(decode(prepare("")));
    public static final Path _WorkItem_Interaction_Output_Parameters = Path
        .parse(decode(prepare("")));
    public static final Path _WorkItem_Interaction_Output_Parameters_Name = Path
        .parse(decode(prepare("")));
    public static final Path _WorkItem_Interaction_Output_Parameters_Value = Path
        .parse(decode(prepare("")));

    public static final Path _SubWorkflowsInvocation = Path
        .parse(decode(prepare("")));
    public static final Path _SubWorkflowsInvocation_State = Path
        .parse(decode(prepare("")));
    public static final Path _SubWorkflowsInvocation_ClassName = Path
        .parse(decode(prepare("")));
    public static final Path _SubWorkflowsInvocation_SubWorkflows = Path
        .parse(decode(prepare("")));

    public static final Path _WaitTask = Path.parse(decode(prepare("")));
    public static final Path _WaitTask_ClassName = Path
        .parse(decode(prepare("")));
    public static final Path _WaitTask_State = Path.parse(decode(prepare("")));
    public static final Path _WaitTask_ResumeId = Path
        .parse(decode(prepare("")));
    public static final Path _WaitTask_ForcedResuming = Path
        .parse(decode(prepare("")));
    /**
     * Wait-task parameters repeat the name and value pair shape used by data-context variables and
     * interaction parameters.
     */
    public static final Path _WaitTask_ParametersValue = Path
        .parse(decode(prepare("")));
    public static final Path _WaitTask_ParametersValue_Name = Path
        .parse(decode(prepare("")));
    public static final Path _WaitTask_ParametersValue_Value = Path
        .parse(decode(prepare("")));

    public static final Path _Comment = Path.parse(decode(prepare("")));

    /**
     * Returns the execution-level anchor for history entries, set once when this class
     * initializes.
     */
    public static Path getPathInSchema()
    {
      return executionPath;
    }

    // Single-character strings get an extra mask before decoding
    private static char[] prepare(String s)
    {
      char[] chars = s.toCharArray();
      if (chars.length < 2) {
        // The single-character mask 0xd, that is 13, again equals the default key. With case-0 key
        // 69, the net single-character mask is 72.
        chars[0] ^= 0xd;
      }
      return chars;
    }

    // Removes the rotating five-value XOR mask
    private static String decode(char[] chars)
    {
      // The key depends only on the position modulo five, not on earlier characters, so the same
      // character at index 0 and at index 5 produces the same output.
      for (int i = 0; i < chars.length; i++) {
        int key;
        switch (i % 5) {
          case 0:
            key = 69;
            break;
          case 1:
            key = 80;
            break;
          case 2:
            key = 48;
            break;
          case 3:
            key = 8;
            break;
          default:
            key = 13;
            break;
        }
        chars[i] = (char) (chars[i] ^ key);
      }
      return new String(chars).intern();
    }
  }

  /**
   * Covers ten field paths for waiting process instances: process, resume id, two dates, state,
   * expected profile, forced-resume flag, and an output mapping with name and value children.
   */
  final class _Execution_WaitingProcessInstance {
    private static final Path executionPath = _Execution
        .add(decode(prepare("")));

    public static final Path _Process = Path.parse(decode(prepare("")));
    public static final Path _ResumeId = Path.parse(decode(prepare("")));
    public static final Path _CreationDate = Path
        .parse(decode(prepare("")));
    public static final Path _LastUpdateDate = Path
        .parse(decode(prepare("")));
    public static final Path _State = Path.parse(decode(prepare("")));
    public static final Path _ExpectedProfile = Path
        .parse(decode(prepare("")));
    public static final Path _IsForcedResuming = Path
        .parse(decode(prepare("")));
    /**
     * Output mapping is the only repeated name-value group in this class, and its two children are
     * parsed separately from it.
     */
    public static final Path _OutputMapping = Path
        .parse(decode(prepare("")));
    public static final Path _OutputMapping_Name = Path
        .parse(decode(prepare("")));
    public static final Path _OutputMapping_Value = Path
        .parse(decode(prepare("")));

    public static Path getPathInSchema()
    {
      return executionPath;
    }

    // Single-character strings get an extra mask before decoding
    private static char[] prepare(String s)
    {
      char[] chars = s.toCharArray();
      if (chars.length < 2) {
        // 0x46, that is 70, matches the default key. With case-0 key 111, the net single-character
        // mask is 41.
        chars[0] ^= 0x46;
      }
      return chars;
    }

    // Removes the rotating five-value XOR mask
    private static String decode(char[] chars)
    {
      // Same algorithm as the other decoders; only the five keys differ, here 111, 61, 8, 55 and
      // 70 for positions 0 through 4 modulo five.
      for (int i = 0; i < chars.length; i++) {
        int key;
        switch (i % 5) {
          case 0:
            key = 111;
            break;
          case 1:
            key = 61;
            break;
          case 2:
            key = 8;
            break;
          case 3:
            key = 55;
            break;
          default:
            key = 70;
            break;
        }
        chars[i] = (char) (chars[i] ^ key);
      }
      return new String(chars).intern();
    }
  }

  /**
   * Work-item paths mix plain fields with several Dwf-prefixed entries. Both kinds are decoded and
   * parsed the same way, so the prefix gets no special handling in this code.
   */
  final class _Execution_WorkItem {
    private static final Path executionPath = _Execution
        .add(decode(prepare("")));

    public static final Path _Pnode = Path.parse(decode(prepare("")));

    public static final Path _Token = Path.parse(decode(prepare("")));

    public static final Path _ItemIndex = Path.parse(decode(prepare("")));

    public static final Path _SpecificLabel = Path.parse(decode(prepare("")));
    public static final Path _SpecificLabel_LocalizedDocumentations = Path
        .parse(decode(prepare("")));
    public static final Path _SpecificLabel_LocalizedDocumentations_Locale = Path
        .parse(decode(prepare("")));
    public static final Path _SpecificLabel_LocalizedDocumentations_Label = Path
        .parse(decode(prepare("")));

    /**
     * Follow-up and threshold each have a last-warning and a count child, decoded from separate
     * strings.
     */
    public static final Path _FollowUp = Path.parse(decode(prepare("")));
    public static final Path _FollowUp_LastWarning = Path
        .parse(decode(prepare("")));
    public static final Path _FollowUp_Count = Path.parse(decode(prepare("")));

    public static final Path _Threshold = Path.parse(decode(prepare("")));
    public static final Path _Threshold_LastWarning = Path
        .parse(decode(prepare("")));
    public static final Path _Threshold_Count = Path.parse(decode(prepare("")));

    public static final Path _Publication = Path
        .parse(decode(prepare("")));

    public static final Path _Process = Path.parse(decode(prepare("")));
    public static final Path _Error = Path.parse(decode(prepare("")));
    public static final Path _Error_State = Path.parse(decode(prepare("")));
    public static final Path _Error_ReasonLabel = Path
        .parse(decode(prepare("")));
    public static final Path _Error_ReasonLabel_LocalizedDocumentations = Path
        .parse(decode(prepare("")));
    public static final Path _Error_ReasonLabel_LocalizedDocumentations_Locale = Path
        .parse(decode(prepare("")));
    public static final Path _Error_ReasonLabel_LocalizedDocumentations_Label = Path
        .parse(decode(prepare("")));
    public static final Path _OfferedTo = Path.parse(decode(prepare("")));

    public static final Path _Interaction = Path
        .parse(decode(prepare("")));
    public static final Path _Interaction_InteractionKey = Path
        .parse(decode(prepare("")));
    public static final Path _Interaction_Input = Path
        .parse(decode(prepare("")));
    public static final Path _Interaction_Input_Parameters = Path
        .parse(decode(prepare("")));
    public static final Path _Interaction_Input_Parameters_Name = Path
        .parse(decode(prepare("")));
    public static final Path _Interaction_Input_Parameters_Value = Path
        .parse(decode(prepare("")));
    public static final Path _Interaction_Output = Path
        .parse(decode(prepare("")));
    public static final Path _Interaction_Output_Parameters = Path
        .parse(decode(prepare("")));
    public static final Path _Interaction_Output_Parameters_Name = Path
        .parse(decode(prepare("")));
    public static final Path _Interaction_Output_Parameters_Value = Path
        .parse(decode(prepare("")));

    public static final Path _Comment = Path.parse(decode(prepare("")));

    public static final Path _DwfActions = Path
        .parse(decode(prepare("")));
    public static final Path _DwfPublicationLabel = Path
        .parse(decode(prepare("")));
    public static final Path _DwfPublicationState = Path
        .parse(decode(prepare("")));
    public static final Path _DwfProcessInstanceLabel = Path
        .parse(decode(prepare("")));
    public static final Path _DwfWorkItemLabel = Path.parse(decode(prepare("")));
    public static final Path _DwfWorkItemDescription = Path
        .parse(decode(prepare("")));

    public static final Path _DwfCreationDate = Path.parse(decode(prepare("")));
    public static final Path _State = Path.parse(decode(prepare("")));
    public static final Path _DwfWorkItemPriority = Path
        .parse(decode(prepare("")));

    public static final Path _DwfOfferedTo = Path
        .parse(decode(prepare("")));
    public static final Path _AllocatedTo = Path
        .parse(decode(prepare("")));
    public static final Path _DwfComments = Path
        .parse(decode(prepare("")));
    public static final Path _DwfDeadlineDate = Path
        .parse(decode(prepare("")));

    public static Path getPathInSchema()
    {
      return executionPath;
    }

    // Single-character strings get an extra mask before decoding
    private static char[] prepare(String s)
    {
      char[] chars = s.toCharArray();
      if (chars.length < 2) {
        // 0x6e, which is 110, equals the default key. Paired with case-0 key 83, the net mask for
        // a single character is 61.
        chars[0] ^= 0x6e;
      }
      return chars;
    }

    // Removes the rotating five-value XOR mask
    private static String decode(char[] chars)
    {
      for (int i = 0; i < chars.length; i++) {
        int key;
        // Position 9 gives 9 % 5 = 4 and so falls to the default branch with key 110, the same
        // value prepare uses.
        switch (i % 5) {
          case 0:
            key = 83;
            break;
          case 1:
            key = 125;
            break;
          case 2:
            key = 20;
            break;
          case 3:
            key = 105;
            break;
          default:
            key = 110;
            break;
        }
        chars[i] = (char) (chars[i] ^ key);
      }
      return new String(chars).intern();
    }
  }

  /**
   * Token paths include process, reference, state, node and event id, plus an error reason with
   * its localized trio.
   */
  final class _Execution_Token {
    private static final Path executionPath = _Execution
        .add(decode(prepare("")));

    public static final Path _Process = Path.parse(decode(prepare("")));
    public static final Path _Ref = Path.parse(decode(prepare("")));
    public static final Path _State = Path.parse(decode(prepare("")));
    public static final Path _TokenError = Path.parse(decode(prepare("")));
    public static final Path _TokenError_ReasonError = Path
        .parse(decode(prepare("")));
    public static final Path _TokenError_ReasonError_LocalizedDocumentations = Path
        .parse(decode(prepare("")));
    public static final Path _TokenError_ReasonError_LocalizedDocumentations_Locale = Path
        .parse(decode(prepare("")));
    public static final Path _TokenError_ReasonError_LocalizedDocumentations_Label = Path
        .parse(decode(prepare("")));

    public static final Path _Pnode = Path.parse(decode(prepare("")));
    public static final Path _EventId = Path.parse(decode(prepare("")));

    public static Path getPathInSchema()
    {
      return executionPath;
    }

    // Single-character strings get an extra mask before decoding
    private static char[] prepare(String s)
    {
      char[] chars = s.toCharArray();
      if (chars.length < 2) {
        // 0x1d, which is 29, equals the default key. With case-0 key 115, the net single-character
        // mask is 110.
        chars[0] ^= 0x1d;
      }
      return chars;
    }

    // Removes the rotating five-value XOR mask
    private static String decode(char[] chars)
    {
      for (int i = 0; i < chars.length; i++) {
        int key;
        switch (i % 5) {
          case 0:
            key = 115;
            break;
          case 1:
            key = 90;
            break;
          case 2:
            key = 16;
            break;
          // Cases 2 and 3 share key 16, so positions 2 and 3 modulo five are masked identically in
          // this class. Changing either key alone changes how strings at those positions decode.
          case 3:
            key = 16;
            break;
          default:
            key = 29;
            break;
        }
        chars[i] = (char) (chars[i] ^ key);
      }
      return new String(chars).intern();
    }
  }

  /**
   * Process paths combine Dwf-prefixed entries with data context, parent, sub-workflow name and
   * the two branch-termination lists, all decoded with this class's own keys.
   */
  final class _Execution_Process {
    private static final Path executionPath = _Execution
        .add(decode(prepare("")));

    public static final Path _Publication = Path
        .parse(decode(prepare("")));
    public static final Path _Id = Path.parse(decode(prepare("")));
    public static final Path _UserDocumentation = Path
        .parse(decode(prepare("")));
    public static final Path _UserDocumentation_LocalizedDocumentations = Path
        .parse(decode(prepare("")));
    public static final Path _UserDocumentation_LocalizedDocumentations_Locale = Path
        .parse(decode(prepare("")));
    public static final Path _UserDocumentation_LocalizedDocumentations_Label = Path
        .parse(decode(prepare("")));
    public static final Path _UserDocumentation_LocalizedDocumentations_Description = Path
        .parse(decode(prepare("")));
    public static final Path _DwfLabel = Path.parse(decode(prepare("")));
    public static final Path _DwfGraphicalView = Path
        .parse(decode(prepare("")));
    public static final Path _DwfDescription = Path
        .parse(decode(prepare("")));

    public static final Path _LastUpdate = Path.parse(decode(prepare("")));
    public static final Path _CurrentSubWorkflows = Path
        .parse(decode(prepare("")));
    public static final Path _WorkItems = Path
        .parse(decode(prepare("")));
    public static final Path _DataContext = Path
        .parse(decode(prepare("")));
    public static final Path _DataContext_Variable = Path
        .parse(decode(prepare("")));
    public static final Path _DataContext_Variable_Name = Path
        .parse(decode(prepare("")));
    public static final Path _DataContext_Variable_Value = Path
        .parse(decode(prepare("")));
    public static final Path _Parent = Path.parse(decode(prepare("")));
    public static final Path _SubWorkflowName = Path.parse(decode(prepare("")));
    public static final Path _BranchesToCloseOnTermination = Path
        .parse(decode(prepare("")));
    public static final Path _BranchesToDeleteOnTermination = Path
        .parse(decode(prepare("")));

    public static final Path _DwfActions = Path
        .parse(decode(prepare("")));
    public static final Path _DwfPriorityOrDefault = Path
        .parse(decode(prepare("")));
    public static final Path _DwfPublicationLabel = Path
        .parse(decode(prepare("")));
    public static final Path _DwfPublicationState = Path
        .parse(decode(prepare("")));

    public static final Path _DwfCreationDate = Path.parse(decode(prepare("")));
    public static final Path _DwfParent = Path
        .parse(decode(prepare("")));
    public static final Path _Creator = Path.parse(decode(prepare("")));

    public static final Path _Priority = Path.parse(decode(prepare("")));
    public static final Path _State = Path.parse(decode(prepare("")));
    public static final Path _ProcessToken = Path.parse(decode(prepare("")));
    public static final Path _DwfTokenCurrentStep = Path
        .parse(decode(prepare("")));
    public static final Path _DwfTokenState = Path
        .parse(decode(prepare("")));

    public static final Path _DwfTokenErrorMessage = Path
        .parse(decode(prepare("")));

    public static Path getPathInSchema()
    {
      return executionPath;
    }

    // Single-character strings get an extra mask before decoding
    private static char[] prepare(String s)
    {
      char[] chars = s.toCharArray();
      if (chars.length < 2) {
        // 0x49, which is 73, equals the default key. With case-0 key 1, the net single-character
        // mask is 72.
        chars[0] ^= 0x49;
      }
      return chars;
    }

    // Removes the rotating five-value XOR mask
    private static String decode(char[] chars)
    {
      for (int i = 0; i < chars.length; i++) {
        int key;
        switch (i % 5) {
          case 0:
            // Key 1 flips only the lowest bit, so characters at positions 0, 5, 10 and so on
            // change by exactly one code point.
            key = 1;
            break;
          case 1:
            key = 109;
            break;
          case 2:
            key = 3;
            break;
          case 3:
            key = 36;
            break;
          default:
            key = 73;
            break;
        }
        chars[i] = (char) (chars[i] ^ key);
      }
      // Each nested class runs decode from its static initializers, so it decodes all its strings
      // once, on first access to that class, and the interned results are reused afterward.
      return new String(chars).intern();
    }
  }
}
