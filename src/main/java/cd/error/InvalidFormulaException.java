package cd.error;

/**
 * Exception if a formula is not of the form that an operation expects (e.g. a clause holding
 * something other than literals).
 */
public class InvalidFormulaException extends CNF_DNF_Exception
{
   private static final long serialVersionUID = -6120593810754473317L;

   /**
    * Standard-constructor.
    */
   public InvalidFormulaException()
   {
      super();
   }

   /**
    * Constructor with {@code message} and {@code cause}.
    *
    * @param message The exception message.
    * @param cause   The causing exception.
    */
   public InvalidFormulaException(String message, Throwable cause)
   {
      super(message, cause);
   }

   /**
    * Constructor with {@code message}.
    *
    * @param message The exception message.
    */
   public InvalidFormulaException(String message)
   {
      super(message);
   }

   /**
    * Constructor with {@code cause}.
    *
    * @param cause The causing exception.
    */
   public InvalidFormulaException(Throwable cause)
   {
      super(cause);
   }
}
