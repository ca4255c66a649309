package cd.error;

/**
 * Exception if this step shouldn't have been executed.
 */
public class StepNotAllowedException extends RuntimeException
{
   /**
    * Fixed serial version keeps serialized instances compatible across recompiles; as a
    * RuntimeException it needs no throws clause at call sites.
    */
   private static final long serialVersionUID = -4832213840470133472L;

   /**
    * Standard-constructor.
    */
   public StepNotAllowedException()
   {
      super();
   }

   /**
    * Constructor with {@code message} and {@code cause}.
    *
    * @param message The exception message.
    * @param cause   The causing exception.
    */
   public StepNotAllowedException(String message, Throwable cause)
   {
      super(message, cause);
   }

   /**
    * Constructor with {@code message}.
    *
    * @param message The exception message.
    */
   public StepNotAllowedException(String message)
   {
      super(message);
   }

   /**
    * Constructor with {@code cause}.
    *
    * @param cause The causing exception.
    */
   public StepNotAllowedException(Throwable cause)
   {
      super(cause);
   }
}
