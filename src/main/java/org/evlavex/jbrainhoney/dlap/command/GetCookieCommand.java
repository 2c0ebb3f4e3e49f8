/*
 * Command with no parameters, created only through its Builder's build() because the constructor
 * is private.
 */
package org.evlavex.jbrainhoney.dlap.command;

public final class GetCookieCommand implements Command
{
	public static final class Builder implements Command.Builder
	{
		public Builder()
		{
		}

		@Override
		public GetCookieCommand build()
		{
			return new GetCookieCommand(this);
		}
	}

	private GetCookieCommand(GetCookieCommand.Builder builder)
	{
	}
}
