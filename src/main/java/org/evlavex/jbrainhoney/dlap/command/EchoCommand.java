/*
 * Carries a single echo string, captured by the Builder and handed to the private constructor by
 * build(), which rejects null.
 */
package org.evlavex.jbrainhoney.dlap.command;

public final class EchoCommand implements Command
{
	public static final class Builder implements Command.Builder
	{
		private final String echo;

		public Builder(String echo)
		{
			this.echo = echo;
		}

		@Override
		public EchoCommand build()
		{
			return new EchoCommand(this);
		}
	}

	private final String echo;

	/**
	 * Only a null echo is refused; any other string is stored exactly as the builder held it.
	 */
	private EchoCommand(EchoCommand.Builder builder) throws IllegalArgumentException
	{
		if (builder.echo == null) {
			throw new IllegalArgumentException("Expected echo to not be null.");
		}
		else {
			this.echo = builder.echo;
		}
	}

	public String getEcho()
	{
		return echo;
	}
}
