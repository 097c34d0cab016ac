// Stand-in for the GraphQL client's adapter of the AWSJSON custom scalar under its machine-made
// name; the first commit only creates it (AwsJsonScalars), so it has no members yet.
package a3

class i_2
