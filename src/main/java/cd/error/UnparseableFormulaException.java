package cd.error;

/**
 * Exception if there's a syntax error in the input.
 */
public class UnparseableFormulaException extends CNF_DNF_Exception
{
   /**
    * Checked through CNF_DNF_Exception, so every parse caller must handle it; the fixed serial
    * version keeps the serialized form stable across recompiles.
    */
   private static final long serialVersionUID = -1950854785415493726L;

   /**
    * Standard-constructor.
    */
   public UnparseableFormulaException()
   {
      super();
   }

   /**
    * Constructor with {@code message} and {@code cause}.
    *
    * @param message The exception message.
    * @param cause   The causing exception.
    */
   public UnparseableFormulaException(String message, Throwable cause)
   {
      super(message, cause);
   }

   /**
    * Constructor with {@code message}.
    *
    * @param message The exception message.
    */
   public UnparseableFormulaException(String message)
   {
      super(message);
   }

   /**
    * Constructor with {@code cause}.
    *
    * @param cause The causing exception.
    */
   public UnparseableFormulaException(Throwable cause)
   {
      super(cause);
   }
}
