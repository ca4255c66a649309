package cd.error;

/**
 * General exception for any of the errors that can occur during the execution of the application
 * (including syntax errors).
 */
public abstract class CNF_DNF_Exception extends Exception
{
   /**
    * Standard-constructor.
    */
   public CNF_DNF_Exception()
   {
      // Every subclass inherits checked status from Exception, so code that throws one must
      // declare or catch it.
      super();
   }

   /**
    * Constructor with {@code message} and {@code cause}.
    *
    * @param message The exception message.
    * @param cause   The causing exception.
    */
   public CNF_DNF_Exception(String message, Throwable cause)
   {
      super(message, cause);
   }

   /**
    * Constructor with {@code message}.
    *
    * @param message The exception message.
    */
   public CNF_DNF_Exception(String message)
   {
      super(message);
   }

   /**
    * Constructor with {@code cause}.
    *
    * @param cause The causing exception.
    */
   public CNF_DNF_Exception(Throwable cause)
   {
      super(cause);
   }
}
