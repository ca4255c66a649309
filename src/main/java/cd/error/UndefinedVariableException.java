package cd.error;

/**
 * Exception if a variable has no value in the interpretation a formula is evaluated on.
 */
public class UndefinedVariableException extends CNF_DNF_Exception
{
   private static final long serialVersionUID = 3470561907245176650L;

   /**
    * Standard-constructor.
    */
   public UndefinedVariableException()
   {
      super();
   }

   /**
    * Constructor with {@code message} and {@code cause}.
    *
    * @param message The exception message.
    * @param cause   The causing exception.
    */
   public UndefinedVariableException(String message, Throwable cause)
   {
      super(message, cause);
   }

   /**
    * Constructor with {@code message}.
    *
    * @param message The exception message.
    */
   public UndefinedVariableException(String message)
   {
      super(message);
   }

   /**
    * Constructor with {@code cause}.
    *
    * @param cause The causing exception.
    */
   public UndefinedVariableException(Throwable cause)
   {
      super(cause);
   }
}
